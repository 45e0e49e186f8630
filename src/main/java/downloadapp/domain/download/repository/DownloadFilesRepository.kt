package downloadapp.domain.download.repository

import downloadapp.domain.download.model.DownloadFile

/**
 * Repository of download files.
 */
interface DownloadFilesRepository {

    /**
     * Returns files of [downloadId],
     * using [boxId] as current [common.domain.box.model.BoxModel].
     */
    suspend fun getDownloadFiles(
        boxId: String,
        downloadId: Long,
    ): List<DownloadFile>

    /**
     * Set [priority] to [fileId] file with [downloadId],
     * using [boxId] as current [common.domain.box.model.BoxModel].
     */
    suspend fun setFilePriority(
        boxId: String,
        downloadId: Long,
        fileId: String,
        priority: DownloadFile.Priority,
    )
}
