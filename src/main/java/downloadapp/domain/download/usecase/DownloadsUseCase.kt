/*
 * Routes download operations for one box through two repository interfaces; the extension
 * functions in this package build bulk and polling operations on these members, and pause and
 * resume are plain state edits.
 */
package downloadapp.domain.download.usecase

import downloadapp.data.download.repository.DownloadFilesRepositoryImpl
import downloadapp.data.download.repository.DownloadRepositoryImpl
import downloadapp.domain.download.mapper.DownloadListToFilteredDownloads
import downloadapp.domain.download.model.Download
import downloadapp.domain.download.model.Downloads
import downloadapp.domain.download.repository.DownloadFilesRepository
import downloadapp.domain.download.repository.DownloadRepository

class DownloadsUseCase(
    repository: DownloadRepositoryImpl,
    downloadFilesRepository: DownloadFilesRepositoryImpl,
) {
    /**
     * The constructor takes the concrete implementations, but these fields expose only the
     * interfaces.
     */
    val repository: DownloadRepository = repository
    val downloadFilesRepository: DownloadFilesRepository = downloadFilesRepository

    /**
     * Fetches the whole file list just to take its size.
     */
    suspend fun getDownloadFileCount(boxId: String, downloadId: Long) = downloadFilesRepository.getDownloadFiles(
        boxId,
        downloadId,
    ).size

    /**
     * Builds a new mapper on each call to turn the raw list into Downloads, whose active list the
     * pause-all and resume-all functions read.
     */
    suspend fun getDownloads(boxId: String): Downloads = DownloadListToFilteredDownloads().invoke(
        repository.getDownloads(boxId),
    )

    suspend fun getDownload(boxId: String, downloadId: Long): Download? = repository.getDownload(boxId, downloadId)

    suspend fun editDownloadState(boxId: String, downloadId: Long, state: Download.State) =
        repository.editDownloadState(boxId, downloadId, state)

    suspend fun editDownloadRatio(boxId: String, downloadId: Long, ratio: Int) =
        repository.editDownloadRatio(boxId, downloadId, ratio)

    /**
     * With [deleteFile], the downloaded file goes too.
     */
    suspend fun deleteDownload(boxId: String, downloadId: Long, deleteFile: Boolean) =
        repository.deleteDownload(boxId, downloadId, deleteFile)

    /**
     * Sets STOPPED without checking the current state; resumeDownload likewise sets DOWNLOADING.
     */
    suspend fun pauseDownload(boxId: String, downloadId: Long) = repository.editDownloadState(
        boxId,
        downloadId,
        Download.State.STOPPED,
    )

    suspend fun resumeDownload(boxId: String, downloadId: Long) = repository.editDownloadState(
        boxId,
        downloadId,
        Download.State.DOWNLOADING,
    )
}
