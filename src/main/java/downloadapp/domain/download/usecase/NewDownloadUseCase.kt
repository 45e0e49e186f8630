/*
 * Starts new downloads from a file Uri, a URL or an incoming Android Intent, and reports each
 * outcome as a NewDownloadStatus. For an intent, it classifies the intent, resolves the target
 * box, builds ExternalDownloadData, starts the download through the repository and finally makes
 * that box current. It also forwards the per-box new download type and the default configuration
 * to their repositories.
 */
package downloadapp.domain.download.usecase

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.URLUtil
import common.data.boxstore.repository.BoxRepositoryImpl
import common.domain.box.repository.BoxRepository
import downloadapp.data.download.repository.DownloadRepositoryImpl
import downloadapp.data.download.repository.DownloadSettingsRepositoryImpl
import downloadapp.domain.download.model.DownloadConfiguration
import downloadapp.data.files.repository.SystemDocumentPickerRepository
import downloadapp.domain.download.model.ExternalDownloadData
import downloadapp.domain.download.model.NewDownloadStatus
import downloadapp.domain.download.model.NewDownloadType
import downloadapp.domain.download.repository.DownloadRepository
import downloadapp.domain.download.repository.DownloadSettingsRepository
import downloadapp.domain.notification.repository.LocalFileRepository
import java.net.URI

class NewDownloadUseCase(
    repository: DownloadRepositoryImpl,
    settingsRepository: DownloadSettingsRepositoryImpl,
    localFileRepository: SystemDocumentPickerRepository,
    boxRepository: BoxRepositoryImpl,
) {
    val repository: DownloadRepository = repository
    val settingsRepository: DownloadSettingsRepository = settingsRepository
    val localFileRepository: LocalFileRepository = localFileRepository
    val boxRepository: BoxRepository = boxRepository

    /**
     * The kind of download last chosen on this box, null when none was.
     */
    fun getNewDownloadType(boxId: String): NewDownloadType? = settingsRepository.getNewDownloadType(boxId)

    fun setNewDownloadType(boxId: String, type: NewDownloadType) = settingsRepository.setNewDownloadType(boxId, type)

    suspend fun setDefaultDownloadConfiguration(boxId: String, configuration: DownloadConfiguration) =
        repository.setDefaultDownloadConfiguration(boxId, configuration)

    suspend fun startNewDownload(boxId: String, uri: Uri, mimeType: String): NewDownloadStatus {
        repository.startNewDownload(boxId, uri, mimeType)
        return NewDownloadStatus.Success(NewDownloadType.FILE)
    }

    suspend fun startNewDownloadFromIntent(intent: Intent, boxId: String?): NewDownloadStatus {
        val isFileIntent = isValidFileIntent(intent)
        val sendTextIntent = intent.action == Intent.ACTION_SEND && intent.getStringExtra(Intent.EXTRA_TEXT) != null
        val magnetLinkIntent = intent.data?.scheme == "magnet"

        // Returns Invalid before any box lookup when the intent is not a supported file, shared
        // text or magnet link.
        if (!isFileIntent && !sendTextIntent && !magnetLinkIntent) {
            return NewDownloadStatus.Invalid
        }

        // A null boxId, or one that getBox returns null for, falls back to the box list. Exactly
        // one box is used, zero boxes give NoBox, and two or more give RequireBoxId so the caller
        // must choose.
        val box = (if (boxId != null) {
            boxRepository.getBox(boxId)
        } else null)
            ?: run {
                val boxes = boxRepository.getBoxList()

                when (boxes.size) {
                    1 -> boxes.first()
                    0 -> return NewDownloadStatus.NoBox
                    else -> {
                        return NewDownloadStatus.RequireBoxId
                    }
                }
            }

        // These branches follow the same order as the checks above, so an intent that is both a
        // supported file and shared text is treated as a file. A file whose metadata has no MIME
        // type yields null, and the method then returns Invalid.
        val data = when {
            isValidFileIntent(intent) -> {
                intent.data?.let { fileUri ->
                    val metadata = localFileRepository.extractFileMetadata(fileUri)
                    metadata.mimeType?.let { ExternalDownloadData.File(fileUri, it) }
                }
            }
            sendTextIntent -> {
                intent.getStringExtra(Intent.EXTRA_TEXT)?.let { url ->
                    ExternalDownloadData.Link(url)
                }
            }
            intent.data?.scheme == "magnet" -> {
                intent.data?.toString()?.let { ExternalDownloadData.MagnetLink(it) }
            }
            else -> null
        }

        // This calls the Uri or url overload of startNewDownload. Their returned status is
        // dropped, and the download type is decided here from the data kind.
        val downloadType = when (data) {
            is ExternalDownloadData.File -> {
                startNewDownload(box.id, data.uri, data.mimeType)
                NewDownloadType.FILE
            }
            is ExternalDownloadData.Link -> {
                startNewDownload(box.id, data.url)
                NewDownloadType.LINK
            }
            is ExternalDownloadData.MagnetLink -> {
                startNewDownload(box.id, data.url)
                NewDownloadType.MAGNET
            }
            null -> return NewDownloadStatus.Invalid
        }

        return run {
            // The box becomes current only after the download call has returned. If starting the
            // download throws, the current box is left as it was.
            boxRepository.setCurrentBox(box)
            NewDownloadStatus.Success(downloadType)
        }
    }

    suspend fun startNewDownload(boxId: String, url: String): NewDownloadStatus {
        repository.startNewDownload(boxId, url)

        // URI.create throws on strings it cannot parse, such as text containing a space. Such
        // input is logged and counted as a plain link, after the download has already been
        // requested.
        val isMagnetLink = try {
            URI.create(url).scheme == "magnet"
        } catch (e: Exception) {
            Log.w("NewDownloadUseCase", e.message.toString())
            false
        }

        val downloadType = if (isMagnetLink) NewDownloadType.MAGNET else NewDownloadType.LINK

        return NewDownloadStatus.Success(downloadType)
    }

    companion object {
        @JvmStatic
        fun isValidFileIntent(intent: Intent): Boolean {
            return intent.data?.toString()?.let { URLUtil.isContentUrl(it) } == true &&
                SUPPORTED_DOWNLOAD_FILE_TYPES.contains(intent.type)
        }

        /**
         * Entries are compared as exact strings with intent.type, so a null type never matches.
         */
        @JvmField
        val SUPPORTED_DOWNLOAD_FILE_TYPES = arrayOf(
            "application/x-bittorrent", // .torrent files
            "application/x-nzb", // .nzb files
            "application/octet-stream", // unknown type
            "binary/octet-stream", // same as above, but for legacy Android API
        )
    }
}
