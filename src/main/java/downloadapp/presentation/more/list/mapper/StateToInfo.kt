package downloadapp.presentation.more.list.mapper

import android.content.Context
import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings
import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings.SyncState.InProgress
import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings.SyncState.Stopped
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

/**
 * Maps a photo sync state to the status text under the photo sync row; a null result means no
 * status text is shown.
 */
class StateToInfo (context: Context) : (PhotoSyncSettings) -> ParametricStringUi? {

    val dateMapper = DateToUi(context)

    override fun invoke(settings: PhotoSyncSettings): ParametricStringUi? {
        // An exhaustive when over the sealed state, so a new state will not compile until it gets
        // a branch here.
        return when (settings.state) {
            InProgress.Starting -> ParametricStringUi(R.string.photosync_more_state_starting)
            // For Uploading, remainingFiles both picks the plural form and fills the number, e.g.
            // 3 gives the plural text for 3.
            InProgress.Queued -> ParametricStringUi(R.string.photosync_more_state_queued)
            is InProgress.Uploading -> ParametricStringUi(
                id = if (settings.isVideoEnabled) R.plurals.photosync_more_state_remaining_elements
                else R.plurals.photosync_more_state_remaining_photos,
                quantity = settings.state.remainingFiles,
                args = listOf(settings.state.remainingFiles)
            )
            is Stopped.Disabled -> null
            is Stopped.Enabled.WaitingWifi -> ParametricStringUi(R.string.photosync_more_state_waiting_wifi)
            is Stopped.Enabled.Delayed -> {
                // A delayed sync with no lastSync yields null, so no text is shown, just as for
                // Disabled.
                settings.state.lastSync?.let { date -> ParametricStringUi(dateMapper(date)) }
            }

            is Stopped.Enabled.Error.NeedsPermission -> ParametricStringUi(R.string.photosync_more_state_needs_permissions)
            is Stopped.Enabled.Error.InvalidDestination -> ParametricStringUi(R.string.photosync_more_state_invalid_destination)
        }
    }
}
