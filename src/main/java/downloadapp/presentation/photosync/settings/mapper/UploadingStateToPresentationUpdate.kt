/*
 * Turns a service upload progress report into the settings screen's Uploading state, keeping only
 * the count of files left.
 */
package downloadapp.presentation.photosync.settings.mapper

import downloadapp.presentation.photosync.service.model.PhotoSyncProgress
import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings

class UploadingStateToPresentationUpdate :
    (PhotoSyncProgress.Uploading) -> PhotoSyncSettings.SyncState.InProgress.Uploading {

    /**
     * Example: fileCount 10 and currentFileIndex 3 give 7 remaining files.
     */
    override operator fun invoke(progress: PhotoSyncProgress.Uploading): PhotoSyncSettings.SyncState.InProgress.Uploading =
        PhotoSyncSettings.SyncState.InProgress.Uploading(
            remainingFiles = progress.fileCount - progress.currentFileIndex,
        )
}
