/*
 * Builds playable media descriptions and cast commands for files on a remote device, using
 * internal share links as read URLs. getOrFindReadLink is the shared step: it reuses a matching
 * internal link that stays valid long enough, or creates a new one, and the download, media and
 * playlist methods build their URLs from it. getMediaPlaylist lists a directory, sorts it by the
 * device's preferred settings and keeps only files of the requested type. Casting finds a receiver
 * by name, stops each of its capabilities, then starts a video at a fractional position.
 */
package downloadapp.domain.player.usecase

import android.net.Uri
import common.domain.error.model.NoEvlevelException
import downloadapp.data.files.repository.FileDownloadRepositoryImpl
import downloadapp.data.files.repository.FileRepositoryImpl
import downloadapp.data.files.repository.FileSettingsRepositoryImpl
import downloadapp.data.open.repository.OpenFileRepositoryImpl
import downloadapp.data.share.repository.CastRepositoryImpl
import downloadapp.data.share.repository.ShareLinkRepositoryImpl
import downloadapp.domain.file.mapper.PathUtils
import downloadapp.domain.file.mapper.SortFileMapper
import downloadapp.domain.file.model.FileType
import downloadapp.domain.file.repository.FileDownloadRepository
import downloadapp.domain.file.repository.FileRepository
import downloadapp.domain.file.repository.FileSettingsRepository
import downloadapp.domain.player.model.PlayerMedia
import downloadapp.domain.player.model.PlayerMediaPlaylist
import downloadapp.domain.share.model.AirMediaCapability
import downloadapp.domain.share.model.AirMediaCast
import downloadapp.domain.share.model.AirMediaReceiver
import downloadapp.domain.share.model.NewShareLink
import downloadapp.domain.share.model.ShareLink
import downloadapp.domain.share.repository.CastRepository
import downloadapp.domain.share.repository.ShareLinkRepository
import java.io.File
import java.util.concurrent.TimeUnit

class PlayerUseCase(
    fileRepository: FileRepositoryImpl,
    downloadRepository: FileDownloadRepositoryImpl,
    shareLinkRepository: ShareLinkRepositoryImpl,
    castRepository: CastRepositoryImpl,
    settingsRepository: FileSettingsRepositoryImpl,
    openFileRepository: OpenFileRepositoryImpl,
) {
    /**
     * The concrete implementations passed in are kept only through their repository interfaces.
     */
    private val fileRepository: FileRepository = fileRepository
    private val downloadRepository: FileDownloadRepository = downloadRepository
    private val shareLinkRepository: ShareLinkRepository = shareLinkRepository
    private val castRepository: CastRepository = castRepository
    private val settingsRepository: FileSettingsRepository = settingsRepository

    /**
     * Resolves a read link for this one file, starts a cache download, suspends until it ends,
     * then returns the downloaded file after passing it through encodeToUf8.
     */
    suspend fun downloadFileInCache(
        deviceId: String,
        fileName: String,
        directoryPath: String,
    ): File {
        val readLink = getOrFindReadLink(
            deviceId = deviceId,
            fileName = fileName,
            directoryPath = directoryPath
        )
        val startFileDownload = downloadRepository.downloadFileInCache(
            deviceId,
            readLink.url,
            fileName
        )
        return downloadRepository.encodeToUf8(
            downloadRepository.waitFileDownloadEnd(startFileDownload).file
        )
    }

    /**
     * A non-null url skips the share link lookup. Each name in otherFileName is downloaded to
     * cache and exposed as a file Uri in extraUrls.
     */
    suspend fun getMedia(
        deviceId: String,
        fileName: String,
        otherFileName: List<String> = emptyList(),
        directoryPath: String,
        url: String? = null,
    ): PlayerMedia {
        val id = getMediaId(fileName, directoryPath)
        // Last path component without its extension, so "movie.mkv" gives "movie", while "README"
        // has no dot and is kept whole.
        val title = PathUtils.getName(fileName).let { name -> name.substringBeforeLast(".", name) }
        val readLinkUrl = url ?: getOrFindReadLink(
            deviceId = deviceId,
            fileName = fileName,
            directoryPath = directoryPath
        ).url
        // Downloads run one after another, each waiting for completion, so the wait grows with the
        // length of the list.
        val others = otherFileName.map {
            val otherFile = downloadFileInCache(
                deviceId = deviceId,
                fileName = it,
                directoryPath = directoryPath
            )
            Uri.fromFile(otherFile)
        }
        return PlayerMedia(
            id = id,
            fileName = fileName,
            path = directoryPath,
            boxId = deviceId,
            name = title,
            mediaUrl = readLinkUrl,
            extraUrls = others
        )
    }

    suspend fun getMediaPlaylist(
        deviceId: String,
        fileName: String,
        fileType: FileType.AUDIO,
        directoryPath: String,
    ): PlayerMediaPlaylist {
        // The link is requested for the directory, not the file, so one link serves every entry in
        // the playlist.
        val currentReadLink = getOrFindReadLink(
            deviceId = deviceId,
            directoryPath = directoryPath
        )

        val directoryFileList = fileRepository.getFileList(deviceId, directoryPath)
            .filterIsInstance<downloadapp.domain.file.model.File>()
        val settings = settingsRepository.getPreferredFileSettings(deviceId)
        val sortedDirectoryFileList =
            SortFileMapper().invoke(directoryFileList, settings.sortType)
        // Matches by the class of the type, so every FileType.AUDIO file is kept whatever its
        // property values.
        val sameTypeFileList =
            sortedDirectoryFileList.filter { it.type::class == fileType::class }
        // Files without a name are dropped. Each URL is the directory link URL joined with the
        // encoded file name, with a leading "/" removed.
        val playerMedia = sameTypeFileList.mapNotNull { file ->
            val fileName = file.name
            fileName?.let {
                PlayerMedia(
                    id = getMediaId(fileName, directoryPath),
                    fileName = fileName,
                    path = directoryPath,
                    mediaUrl = PathUtils.format(currentReadLink.url, Uri.encode(fileName)).removePrefix("/"),
                    boxId = deviceId,
                    name = PathUtils.getName(fileName).let { name -> name.substringBeforeLast(".", name) },
                    extraUrls = emptyList()
                )
            }
        }
        // Gives -1 when the requested file is not in the filtered list, for example when it is
        // missing or of another type.
        val actualIndex = playerMedia.indexOfFirst { it.fileName == fileName }
        return PlayerMediaPlaylist(actualIndex, playerMedia)
    }

    suspend fun getOrFindReadLink(
        deviceId: String,
        directoryPath: String,
        fileName: String? = null,
    ): ShareLink {
        val currentTime = System.currentTimeMillis()
        // A link is reused only if it expires more than 12 hours from now. A link expiring in 10
        // hours is skipped, and a new one lasting 24 hours is created instead.
        val minTime = currentTime + READ_FILE_SHARING_REUSE_MIN_DURATION

        // With no fileName, the link covers directoryPath itself.
        val fullPath = fileName?.let { PathUtils.format(directoryPath, fileName) } ?: directoryPath

        // Only internal links are considered, and the first match in the order the repository
        // returns is used.
        val currentValidReadLink = shareLinkRepository.getShareLinks(deviceId).firstOrNull { existingShareLink ->
            existingShareLink.isInternal && existingShareLink.fullPath == fullPath && existingShareLink.expirationDate > minTime
        }
        return if (currentValidReadLink != null) {
            currentValidReadLink
        } else {
            val expirationDate = System.currentTimeMillis() + READ_FILE_SHARING_DURATION
            val newShareLink = NewShareLink(fullPath, expirationDate, true)
            shareLinkRepository.createShareLink(boxId = deviceId, shareLinkToCreate = newShareLink)
        }
    }

    suspend fun castAirMediaVideo(
        deviceId: String,
        receiverName: String,
        url: Uri,
        position: Long,
        duration: Long,
    ) {
        // The receiver is searched by exact name among all receivers, with no capability filter.
        // If none matches, NoEvlevelException is thrown.
        val receiver = getAirMediaReceivers(deviceId).firstOrNull { it.name == receiverName }
            ?: throw NoEvlevelException()

        // Stops every capability on the receiver before the new cast starts.
        stopAirMediaCast(deviceId, receiver)

        // The position is backed off by 2000 and turned into a fraction of duration. For position
        // 62000 and duration 120000 this gives (62000-2000)/120000 = 0.5. A position of 2000 or
        // less, or a duration that is not positive, starts at 0.
        val startPosition = if (position.toFloat() > START_AIR_MEDIA_AFTER_MS && duration > 0) {
            (position.toFloat() - START_AIR_MEDIA_AFTER_MS) / duration
        } else {
            0f
        }
        val video = AirMediaCast.Video(
            receiver = receiverName,
            uri = url,
            position = startPosition
        )

        castRepository.castAirMedia(
            boxId = deviceId,
            data = video
        )
    }

    suspend fun getAirMediaReceivers(
        deviceId: String,
        vararg types: AirMediaCapability,
    ): List<AirMediaReceiver> {
        // With no types given, every receiver is returned. Otherwise a receiver is kept if it has
        // at least one of the types.
        return castRepository.getAirMediaReceivers(
            boxId = deviceId
        ).filter { receiver ->
            types.isEmpty() || receiver.capabilities.any { it in types }
        }
    }

    suspend fun stopAirMediaCast(deviceId: String, receiver: AirMediaReceiver) {
        // Makes one stop call per capability, in order. A receiver with no capabilities gets no
        // calls.
        receiver.capabilities.forEach {
            castRepository.stopAirMedia(
                boxId = deviceId,
                receiver = receiver.name,
                capability = it
            )
        }
    }

    companion object {
        /**
         * New read links last one day, and an existing link is reused only while more than 12
         * hours of it remain.
         */
        private val READ_FILE_SHARING_DURATION = TimeUnit.DAYS.toMillis(1)
        private val READ_FILE_SHARING_REUSE_MIN_DURATION = TimeUnit.HOURS.toMillis(12)

        // Playback offset in milliseconds subtracted from the position before casting
        private const val START_AIR_MEDIA_AFTER_MS = 2000f

        /**
         * The id is the directory path joined with the name, so getMedia and getMediaPlaylist give
         * the same id for the same file.
         */
        fun getMediaId(name: String, path: String): String {
            return PathUtils.format(path, name)
        }
    }
}
