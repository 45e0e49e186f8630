/*
 * Picks the warning drawable for a sync state: the warning icon while waiting for Wi-Fi, the error
 * icon for every error state, and null, meaning no icon, for all other states.
 */
package downloadapp.presentation.more.list.mapper

import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings.SyncState
import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings.SyncState.Stopped
import fr.evlevel.download.R

class StateToWarningIcon : (SyncState) -> Int? {

    override fun invoke(state: SyncState): Int? = when (state) {
        is Stopped.Enabled.WaitingWifi -> R.drawable.ic_warning
        is Stopped.Enabled.Error -> R.drawable.ic_error
        else -> null
    }
}
