package fr.evlevel.android.fbxosapi.api.requestdata

import fr.evlevel.android.fbxosapi.api.entity.DownloadFile

/**
 * no_dl skips the file of the download, normal fetches it.
 */
data class DownloadFilePriorityData(
    val priority: DownloadFile.Priority
)
