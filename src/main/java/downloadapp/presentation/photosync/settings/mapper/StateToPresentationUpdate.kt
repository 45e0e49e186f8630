/*
 * Dispatches a progress event by kind. Idle events go to the idle mapper together with the current
 * state, and that mapper may return null for no change. Uploading events are mapped from the
 * progress alone, and the current state is ignored.
 */
package downloadapp.presentation.photosync.settings.mapper

import downloadapp.presentation.photosync.service.model.PhotoSyncProgress
import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings

internal class StateToPresentationUpdate : (
    PhotoSyncSettings.SyncState,
    PhotoSyncProgress
) -> PhotoSyncSettings.SyncState? {
    private val idleMapper = IdleStateToPresentationUpdate()
    private val uploadingMapper = UploadingStateToPresentationUpdate()

    override fun invoke(
        state: PhotoSyncSettings.SyncState,
        progress: PhotoSyncProgress,
    ): PhotoSyncSettings.SyncState? {
        return when (progress) {
            is PhotoSyncProgress.Idle -> idleMapper(state, progress)
            is PhotoSyncProgress.Uploading -> uploadingMapper(progress)
        }
    }
}
