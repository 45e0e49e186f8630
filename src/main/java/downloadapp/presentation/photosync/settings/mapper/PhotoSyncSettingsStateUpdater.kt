/*
 * Applies a sync progress event to presentation settings and replaces only the state. When the
 * state mapper returns null, it returns null and makes no copy.
 */
package downloadapp.presentation.photosync.settings.mapper

import downloadapp.presentation.photosync.service.model.PhotoSyncProgress
import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings

class PhotoSyncSettingsStateUpdater : (
    PhotoSyncSettings,
    PhotoSyncProgress
) -> PhotoSyncSettings? {
    private val stateMapper = StateToPresentationUpdate()

    override fun invoke(
        settings: PhotoSyncSettings,
        progress: PhotoSyncProgress
    ): PhotoSyncSettings? {
        val mappedState = stateMapper(settings.state, progress) ?: return null
        return settings.copy(
            state = mappedState
        )
    }
}
