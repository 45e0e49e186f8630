/*
 * Derives the stopped sync state from domain settings in priority order: disabled, then missing
 * permissions, then a missing destination, else delayed. Each result carries the last sync time as
 * a Date, or null when none was recorded.
 */
package downloadapp.presentation.photosync.settings.mapper

import downloadapp.domain.photosync.model.PhotoSyncSettings
import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings.SyncState.Stopped
import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings.SyncState.Stopped.Enabled.Delayed
import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings.SyncState.Stopped.Enabled.Error
import java.util.Date

internal class BasicStateToPresentation : (PhotoSyncSettings) -> Stopped {
    override fun invoke(settings: PhotoSyncSettings): Stopped {
        val lastSync = settings.lastSyncTime?.let(::Date)
        return when {
            !settings.isEnabled -> Stopped.Disabled(lastSync)
            // Only reached while enabled, so a disabled sync never reports a permission error.
            !settings.hasRequiredPermissions -> Error.NeedsPermission(lastSync)
            !settings.destination.exists -> Error.InvalidDestination(
                lastSync,
            )

            else -> Delayed(lastSync)
        }
    }
}
