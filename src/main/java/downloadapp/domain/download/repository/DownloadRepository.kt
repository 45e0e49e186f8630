package downloadapp.domain.download.repository

import android.net.Uri
import downloadapp.domain.download.model.Download
import downloadapp.domain.download.model.DownloadConfiguration

/**
 * Repository of downloads.
 */
interface DownloadRepository {

    /**
     * Returns downloads list using [boxId] as current [common.domain.box.model.BoxModel].
     */
    suspend fun getDownloads(boxId: String): List<Download>

    /**
     * Returns download with [downloadId].
     */
    suspend fun getDownload(boxId: String, downloadId: Long): Download?

    /**
     * Start a new download from [uri] using current [common.domain.box.model.BoxModel] [boxId].
     */
    suspend fun startNewDownload(boxId: String, uri: Uri, mimeType: String)

    /**
     * Start a new download from [url] using current [common.domain.box.model.BoxModel] [boxId].
     */
    suspend fun startNewDownload(boxId: String, url: String)

    /**
     * Edit download state of download with [downloadId],
     * using current [common.domain.box.model.BoxModel] [boxId].
     */
    suspend fun editDownloadState(
        boxId: String,
        downloadId: Long,
        state: Download.State,
    )

    /**
     * Edit ratio of download with [downloadId],
     * using current [common.domain.box.model.BoxModel] [boxId].
     */
    suspend fun editDownloadRatio(boxId: String, downloadId: Long, ratio: Int)

    /**
     * Delete download with [downloadId],
     * using current [common.domain.box.model.BoxModel] [boxId].
     *
     * [deleteFile] tells if the associated file needs to be deleted too.
     */
    suspend fun deleteDownload(boxId: String, downloadId: Long, deleteFile: Boolean)

    /**
     * Returns default download configuration,
     * using current [common.domain.box.model.BoxModel] [boxId].
     */
    suspend fun getDefaultDownloadConfiguration(boxId: String): DownloadConfiguration

    /**
     * Set default download configuration of [configuration]
     * using current [common.domain.box.model.BoxModel] [boxId].
     */
    suspend fun setDefaultDownloadConfiguration(
        boxId: String,
        configuration: DownloadConfiguration,
    )
}
