/*
 * Syncs device photos and videos to a folder on a box, with every operation keyed by boxId. The
 * setters and getters read and write per-box preferences through the settings repository.
 * getPhotoSyncSettings combines those preferences with a check that the destination exists and
 * with the device's media folders. synchronizeFiles is the main path: it reads the settings,
 * creates the destination and one subfolder per selected folder, collects media not yet marked
 * synced, uploads photos and then videos while emitting progress, and finally stores the sync
 * time. Changing the destination clears the synced-media records, so the next sync uploads
 * everything again.
 */
package downloadapp.domain.photosync.usecase

import android.Manifest
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import common.data.boxstore.repository.BoxRepositoryImpl
import common.data.system.repository.NetworkRepositoryImpl
import common.data.system.repository.PermissionRepositoryImpl
import common.domain.box.repository.BoxRepository
import common.domain.error.model.DestinationConflictException
import common.domain.error.model.PathNotFoundException
import common.domain.system.repository.NetworkRepository
import common.domain.system.repository.PermissionRepository
import downloadapp.data.box.repository.SystemConfigurationRepositoryImpl
import downloadapp.data.files.repository.FileRepositoryImpl
import downloadapp.data.files.repository.StorageRepositoryImpl
import downloadapp.data.photosync.repository.MediaRepositoryImpl
import downloadapp.data.photosync.repository.PhotoSyncRepositoryImpl
import downloadapp.data.photosync.repository.PhotoSyncSettingsRepositoryImpl
import downloadapp.domain.box.repository.SystemConfigurationRepository
import downloadapp.domain.file.mapper.PathUtils
import downloadapp.domain.file.repository.FileRepository
import downloadapp.domain.photosync.mapper.FileUploadToSyncProgress
import downloadapp.domain.photosync.model.MediaFileInfo
import downloadapp.domain.photosync.model.PhotoSyncPeriod
import downloadapp.domain.photosync.model.PhotoSyncSettings
import downloadapp.domain.photosync.model.SyncDestinationSuggestion
import downloadapp.domain.photosync.model.SyncFolder
import downloadapp.domain.photosync.model.SyncProgress
import downloadapp.domain.photosync.repository.MediaRepository
import downloadapp.domain.photosync.repository.PhotoSyncRepository
import downloadapp.domain.photosync.repository.PhotoSyncSettingsRepository
import downloadapp.domain.storage.repository.StorageRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.map

/**
 * Takes concrete implementations, but the fields below hold them as their domain interface types.
 */
class PhotoSyncUseCase(
    repository: PhotoSyncRepositoryImpl,
    settingsRepository: PhotoSyncSettingsRepositoryImpl,
    mediaRepository: MediaRepositoryImpl,
    systemConfigurationRepository: SystemConfigurationRepositoryImpl,
    storageRepository: StorageRepositoryImpl,
    boxRepository: BoxRepositoryImpl,
    fileRepository: FileRepositoryImpl,
    permissionRepository: PermissionRepositoryImpl,
    networkRepository: NetworkRepositoryImpl
) {
    /**
     * Each public property narrows its constructor argument to the interface, so callers see only
     * the domain contract.
     */
    val repository: PhotoSyncRepository = repository
    val settingsRepository: PhotoSyncSettingsRepository = settingsRepository
    val mediaRepository: MediaRepository = mediaRepository
    val systemConfigurationRepository: SystemConfigurationRepository = systemConfigurationRepository
    val storageRepository: StorageRepository = storageRepository
    val boxRepository: BoxRepository = boxRepository
    val fileRepository: FileRepository = fileRepository
    val permissionRepository: PermissionRepository = permissionRepository
    val networkRepository: NetworkRepository = networkRepository

    /**
     * boxId is not used here. The period depends only on the Android version: 3 days below API 24
     * (N), 7 days otherwise.
     */
    fun getPhotoSyncPeriod(boxId: String): PhotoSyncPeriod =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) PhotoSyncPeriod(3L, PhotoSyncPeriod.Unit.DAYS) else PhotoSyncPeriod(7L, PhotoSyncPeriod.Unit.DAYS)

    /**
     * Queried again on every read, so it reflects permissions granted or revoked since the last
     * call.
     */
    val arePermissionsGranted: Boolean
        get() = permissionRepository.arePermissionsGranted(REQUIRED_PERMISSIONS)

    fun setPhotoSyncEnabled(boxId: String, enabled: Boolean) = settingsRepository.setPhotoSyncEnabled(boxId, enabled)

    fun setVideoSyncEnabled(boxId: String, enabled: Boolean) = settingsRepository.setVideoSyncEnabled(boxId, enabled)

    fun setUseWifiOnly(boxId: String, useWifiOnly: Boolean) = settingsRepository.setUseWifiOnly(boxId, useWifiOnly)

    fun setOnboardingDone(boxId: String) = settingsRepository.setOnboardingDone(boxId)

    /**
     * Null when the media file is gone.
     */
    suspend fun getThumbnail(fileId: Long, fileType: MediaFileInfo.Type, width: Int, height: Int): Bitmap? =
        mediaRepository.getThumbnail(fileId, fileType, width, height)

    /**
     * True only when a destination path is stored and listing it on the box does not throw
     * PathNotFoundException.
     */
    suspend fun canSync(boxId: String): Boolean = getSyncDestination(boxId).exists

    /**
     * The settings reads run one after another. Only the destination lookup suspends on box calls.
     */
    suspend fun getPhotoSyncSettings(boxId: String): PhotoSyncSettings = coroutineScope {
        PhotoSyncSettings(
            isEnabled             = settingsRepository.isPhotoSyncEnabled(boxId),
            destination           = getSyncDestination(boxId),
            folderSelection       = getAvailableSyncFolders(boxId),
            syncVideos            = settingsRepository.isVideoSyncEnabled(boxId),
            useWifiOnly           = settingsRepository.isUseWifiOnly(boxId),
            lastSyncTime          = settingsRepository.getLastSyncTime(boxId),
            hasRequiredPermissions = permissionRepository.arePermissionsGranted(REQUIRED_PERMISSIONS)
        )
    }

    /**
     * Runs on the Default dispatcher and starts the existence check as async, so it can overlap
     * the storage lookup. Exceptions from getFileList other than PathNotFoundException propagate
     * to the caller.
     */
    private suspend fun getSyncDestination(boxId: String) = withContext(Dispatchers.Default) {
        val fullPath = settingsRepository.getSyncDestinationPath(boxId)
        // With no stored path, the let yields null and `null == true` is false, so exists is false
        // without contacting the box.
        val exists = async {
            fullPath?.let { path ->
                coroutineScope {
                    try {
                        fileRepository.getFileList(boxId, path)
                        true
                    }
                    catch (e: PathNotFoundException) { false }
                }
            } == true
        }
        // Waits for the partition lookup to finish before going on
        val hasMultiplePartitions = coroutineScope { async { storageRepository.getStorageList(boxId).size > 1 } }
        // With no stored path, this produces fullPath "/", an empty folderName and a null
        // partitionName. For "/usb1/Photos", partitionName is "usb1": the leading slash is dropped
        // and the text before the next slash is taken.
        PhotoSyncSettings.Destination(
            fullPath  = fullPath ?: "/",
            folderName = fullPath?.let { PathUtils.getName(it) } ?: "",
            partitionName = fullPath?.let { it.removePrefix("/").substringBefore("/") },
            exists    = exists.await(),
            hasMultiplePartitions = hasMultiplePartitions.await()
        )
    }

    /**
     * Creates the destination folder first, then one child per folder name. A
     * DestinationConflictException is treated as "already exists" and only logged, while any other
     * failure aborts the remaining creations.
     */
    suspend fun createDestinationFolders(boxId: String, destinationPath: String, folderNames: Set<String>) {
        coroutineScope {
            // If the destination has no parent, return@coroutineScope skips only this creation.
            // The child folders below are still attempted.
            try { fileRepository.createFolder(boxId, PathUtils.getName(destinationPath), PathUtils.getParent(destinationPath) ?: return@coroutineScope) }
            catch (e: DestinationConflictException) { Log.d("PhotoSyncUseCase", "Skip existing folder creation: $destinationPath") }
        }
        // Runs sequentially, so the children are created in the set's iteration order.
        folderNames.forEach { folderName ->
            coroutineScope {
                try { fileRepository.createFolder(boxId, folderName, destinationPath) }
                catch (e: DestinationConflictException) { Log.d("PhotoSyncUseCase", "Skip existing folder creation: $destinationPath/$folderName") }
            }
        }
    }

    /**
     * Marks a folder as selected when its id is in the stored id set. Only a folder named exactly
     * "Camera" gets the Camera type, and the list is ordered by the natural ordering of the type.
     */
    fun getAvailableSyncFolders(boxId: String): List<SyncFolder> {
        val selection = settingsRepository.getSyncFolderIds(boxId)
        return mediaRepository.getSyncFolders().map { f ->
            SyncFolder(f.id, if (f.name == "Camera") SyncFolder.Type.Camera else SyncFolder.Type.Album(f.name), f.itemCount, SyncFolder.Thumbnail(f.thumbnailId, f.thumbnailType), f.id in selection)
        }.sortedBy { it.type }
    }

    /**
     * Prefers the storage whose path ends with the configured main storage. An empty configured
     * value counts as absent. Otherwise it falls back to the first storage, and it throws
     * IllegalStateException when the box reports none.
     */
    suspend fun getSuggestedDestination(boxId: String): SyncDestinationSuggestion {
        val storages = storageRepository.getStorageList(boxId)
        val defaultStoragePath = systemConfigurationRepository.getSystemConfiguration(boxId).userMainStorage.takeIf { it.isNotEmpty() }
        val defaultStorage = defaultStoragePath?.let { path -> storages.find { it.path?.endsWith(path) == true } } ?: storages.firstOrNull() ?: throw IllegalStateException("Unable to find a valid storage")
        return SyncDestinationSuggestion(defaultStorage, allPartitions = storages)
    }

    /**
     * Setting the same path again does nothing. On a real change, the synced records are cleared
     * before the new path is stored, so the next sync re-uploads every media item to the new
     * place.
     */
    suspend fun setSyncDestination(boxId: String, destinationPath: String) {
        if (settingsRepository.getSyncDestinationPath(boxId) != destinationPath) {
            repository.clearAllMediaSynced(boxId)
            settingsRepository.setSyncDestination(boxId, destinationPath)
        }
    }

    /**
     * Emits nothing and completes when sync is disabled. Throws when no destination is stored.
     */
    fun synchronizeFiles(boxId: String): Flow<SyncProgress> = channelFlow {
        if (!settingsRepository.isPhotoSyncEnabled(boxId)) return@channelFlow
        val destinationPath = settingsRepository.getSyncDestinationPath(boxId) ?: throw IllegalStateException("Photo sync destination not set")
        val folderIds = settingsRepository.getSyncFolderIds(boxId)
        // Only media folders whose ids are currently selected are kept. Stored ids for folders
        // that no longer exist are dropped here.
        val folders = mediaRepository.getSyncFolders().filter { it.id in folderIds }
        val folderNames = folders.map { it.name }.toSet()
        createDestinationFolders(boxId, destinationPath, folderNames)
        val photoIds = getUnsyncedMediaIds(boxId, MediaFileInfo.Type.PHOTO, folderIds)
        // Videos are only gathered when video sync is enabled, so the video upload pass below gets
        // an empty list otherwise.
        val videoIds = if (settingsRepository.isVideoSyncEnabled(boxId)) getUnsyncedMediaIds(boxId, MediaFileInfo.Type.VIDEO, folderIds) else emptyList()
        val box = boxRepository.getBox(boxId)
        // The total counts ids before their file info is looked up. For example, with 10 ids of
        // which 2 have no info, progress is measured against 10 while only 8 files upload.
        val toSyncProgress = FileUploadToSyncProgress(box, photoIds.size + videoIds.size) // Approximate: media without file info are skipped during upload
        // Photos
        uploadMedia(boxId, MediaFileInfo.Type.PHOTO, photoIds, destinationPath, this, toSyncProgress)
        // Videos
        uploadMedia(boxId, MediaFileInfo.Type.VIDEO, videoIds, destinationPath, this, toSyncProgress)
        // Written only after both passes finish. A cancellation or an exception in an earlier step
        // leaves the previous time in place. Note the argument order is time first, then boxId.
        settingsRepository.setLastSyncTime(System.currentTimeMillis(), boxId)
    }

    /**
     * Calls isMediaSynced once per candidate id, so the cost grows with the device's media count.
     */
    private suspend fun getUnsyncedMediaIds(boxId: String, type: MediaFileInfo.Type, folderIds: Set<String>) =
        mediaRepository.getMediaFileIds(type, folderIds).filter { !repository.isMediaSynced(boxId, it, type) }

    /**
     * For each id, it checks cancellation, skips media whose file info is missing, and uploads.
     * The item is marked synced only after its upload flow completes. Other errors are logged and
     * the loop moves on, so a failed item stays unsynced and is retried on the next run.
     * Cancellation is rethrown so the whole flow stops.
     */
    private suspend fun uploadMedia(boxId: String, type: MediaFileInfo.Type, mediaIds: List<Long>, destinationPath: String, producerScope: ProducerScope<SyncProgress>, toSyncProgress: FileUploadToSyncProgress) {
        mediaIds.forEach { mediaId ->
            currentCoroutineContext().ensureActive()
            val file = mediaRepository.getMediaFileInfo(mediaId, type) ?: return@forEach
            try {
                // The file's bucketName is joined with the destination to build the upload folder.
                val fullDestinationPath = PathUtils.format(destinationPath, file.bucketName)
                // Each upload event is mapped to SyncProgress and sent into the channel. send
                // suspends while the collector is behind, which slows the upload to match.
                repository.syncFile(boxId, file, fullDestinationPath).cancellable().map(toSyncProgress::invoke).collect(producerScope::send)
                repository.setMediaSynced(boxId, mediaId, type)
            }
            catch (e: CancellationException) { throw e }
            catch (e: Exception) { Log.e("PhotoSyncUseCase", "Error while uploading photo ${file.name}", e) }
        }
    }

    /**
     * Evaluated once when the class is loaded.
     */
    companion object {
        /**
         * From API 33 (TIRAMISU), storage read access is split into separate image and video
         * permissions, so both are required there.
         */
        @JvmField
        val REQUIRED_PERMISSIONS: Array<String> =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            else
                arrayOf(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)
    }
}
