/*
 * Holds the data of one file in a download: its identity, location, type, optional preview, total
 * and downloaded sizes, and ignored and done flags.
 */
package downloadapp.presentation.download.file.model

import downloadapp.presentation.file.list.common.model.FileType

data class DownloadFile(
    val id: String,
    val name: String,
    val path: String,
    val type: FileType,
    val previewUrl: String?,
    val totalSize: Long,
    val downloadedSize: Long,
    val isIgnored: Boolean,
    val isDone: Boolean,
)
