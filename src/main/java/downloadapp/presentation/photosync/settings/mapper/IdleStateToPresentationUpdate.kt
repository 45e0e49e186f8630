/*
 * Updates a stopped sync state from an idle progress event and returns null when the current state
 * is not Stopped.
 */
package downloadapp.presentation.photosync.settings.mapper

import downloadapp.presentation.photosync.service.model.PhotoSyncProgress
import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings

internal class IdleStateToPresentationUpdate : (
    PhotoSyncSettings.SyncState,
    PhotoSyncProgress.Idle
) -> PhotoSyncSettings.SyncState? {
    override fun invoke(
        state: PhotoSyncSettings.SyncState,
        progress: PhotoSyncProgress.Idle,
    ): PhotoSyncSettings.SyncState? =
        if (state is PhotoSyncSettings.SyncState.Stopped) {
            // Order matters. Enqueued wins over waiting for Wi-Fi, and waiting for Wi-Fi replaces
            // even an error. Any other Stopped state that is not an Error, Disabled included,
            // becomes Delayed, and errors stay as they are. Each Stopped result keeps lastSync.
            when {
                progress is PhotoSyncProgress.Idle.Enqueued -> PhotoSyncSettings.SyncState.InProgress.Queued
                progress.isWaitingWifi -> PhotoSyncSettings.SyncState.Stopped.Enabled.WaitingWifi(state.lastSync)
                state !is PhotoSyncSettings.SyncState.Stopped.Enabled.Error -> {
                    PhotoSyncSettings.SyncState.Stopped.Enabled.Delayed(state.lastSync)
                }

                else -> state
            }
        } else {
            null
        }
}
