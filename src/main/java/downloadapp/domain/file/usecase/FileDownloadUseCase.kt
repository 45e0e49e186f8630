/*
 * Opens a one-hour share link for a stored file and passes its URL to a download repository,
 * either as a plain download or into a private or public cache. Each download method calls
 * getOpenedLink itself, so every call creates a new link. The cache paths first compare free
 * device storage with the remote file's size. Download progress and status are exposed as flows
 * that poll the repository by download id.
 */
package downloadapp.domain.file.usecase

import common.data.system.repository.SystemServicesRepositoryImpl
import common.domain.error.model.NotEnoughSpaceException
import common.domain.system.model.FileDownload
import common.domain.system.repository.SystemServicesRepository
import downloadapp.data.files.repository.FileDownloadRepositoryImpl
import downloadapp.data.files.repository.FileRepositoryImpl
import downloadapp.data.share.repository.ShareLinkRepositoryImpl
import downloadapp.domain.file.mapper.PathUtils
import downloadapp.domain.file.repository.FileDownloadRepository
import downloadapp.domain.file.repository.FileRepository
import downloadapp.domain.share.model.NewShareLink
import downloadapp.domain.share.model.ShareLink
import downloadapp.domain.share.repository.ShareLinkRepository
import fr.evlevel.lib.core.extension.lifecycle.periodicEmit
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.flow

class FileDownloadUseCase(
	downloadRepository: FileDownloadRepositoryImpl,
	shareLinkRepository: ShareLinkRepositoryImpl,
	systemServicesRepository: SystemServicesRepositoryImpl,
	fileRepository: FileRepositoryImpl
) {

	val downloadRepository: FileDownloadRepository = downloadRepository
	private val shareLinkRepository: ShareLinkRepository = shareLinkRepository
	private val systemServicesRepository: SystemServicesRepository = systemServicesRepository
	private val fileRepository: FileRepository = fileRepository

	suspend fun assertFileNotOverSized(location: String, folder: String, fileName: String) {
		val availableStorage = systemServicesRepository.getAvailableStorage()
		val filePath = PathUtils.format(folder, fileName)
		// The size comes from the first entry of the listing for the formatted path; with no entry
		// it is 0, so only a device with no free space fails the check.
		val fileSize = fileRepository.getFileList(location, filePath).firstOrNull()?.size ?: 0L
		// Equal values also fail: 500 bytes free against a 500-byte file throws.
		if (availableStorage <= fileSize) {
			throw NotEnoughSpaceException("Space Available: $availableStorage - File Size: $fileSize")
		}
	}

	/**
	 * No storage check runs before this download.
	 */
	suspend fun downloadFile(location: String, folder: String, fileName: String) {
		val newLink = getOpenedLink(location, folder, fileName)
		downloadRepository.downloadFile(newLink.url, fileName)
	}

	suspend fun downloadFileInCache(location: String, folder: String, fileName: String): FileDownload {
		assertFileNotOverSized(location, folder, fileName)
		val newLink = getOpenedLink(location, folder, fileName)
		return downloadRepository.downloadFileInCache(location, newLink.url, fileName)
	}

	suspend fun downloadFileInCacheWaitComplete(
		location: String,
		folder: String,
		fileName: String
	): FileDownload {
		assertFileNotOverSized(location, folder, fileName)
		return downloadFileInCache(location, folder, fileName).run {
			// The FileDownload returned by the cache download is passed to waitFileDownloadEnd,
			// and that result is what this method returns.
			downloadRepository.waitFileDownloadEnd(this)
		}
	}

	suspend fun downloadFileInPublicCache(location: String, folder: String, fileName: String): FileDownload {
		assertFileNotOverSized(location, folder, fileName)
		val newLink = getOpenedLink(location, folder, fileName)
		return downloadRepository.downloadFileInPublicCache(location, newLink.url, fileName)
	}

	/**
	 * The path is built the same way as in the size check, so the link points at the file that was
	 * measured.
	 */
	suspend fun getOpenedLink(location: String, folder: String, fileName: String): ShareLink {
		val filePath = PathUtils.format(folder, fileName)
		val newLink = NewShareLink(
			filePath,
			System.currentTimeMillis() + DOWNLOAD_LINK_VALIDITY_DURATION,
			true
		)
		return shareLinkRepository.createShareLink(location, newLink)
	}

	// Polls the download progress every 200 ms
	fun progressFlow(downloadId: Long) = flow {
		// Because flow is cold, polling starts only when a collector subscribes.
		periodicEmit(200L) { downloadRepository.getProgress(downloadId) }
	}

	// Polls the download status every 200 ms
	fun statusFlow(downloadId: Long) = flow {
		periodicEmit(200L) { downloadRepository.getStatus(downloadId) }
	}

	companion object {
		/**
		 * Equals 3,600,000 ms.
		 */
		val DOWNLOAD_LINK_VALIDITY_DURATION = TimeUnit.HOURS.toMillis(1) //1 hour
	}
}
