/*
 * Builds the optional status line shown under the photo sync entry of the More list from the photo
 * sync settings. The single invoke method switches on the sync state. Fixed states map to string
 * resources, and an upload maps to a plural string counting the remaining files. A delayed sync
 * shows its last sync date, formatted by DateToUi, and a disabled sync yields null, so no status
 * text appears.
 */
package downloadapp.presentation.more.list.mapper

import android.content.Context
import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings
import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings.SyncState.InProgress
import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings.SyncState.Stopped
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

/**
 * Used as a plain function value; the Context is only needed to build the date mapper, which is
 * created once per instance and reused on every call.
 */
class StateToInfo (context: Context) : (PhotoSyncSettings) -> ParametricStringUi? {

    private val dateMapper = DateToUi(context)

    override fun invoke(settings: PhotoSyncSettings): ParametricStringUi? {
        // This when is returned as a value with no else branch, so the compiler requires a branch
        // for every sync state; a new state type fails to build until it is handled here. For
        // uploads, the remaining count is passed both as the plural quantity and as the format
        // argument, and the video flag picks the "elements" wording over "photos".
        return when (settings.state) {
            InProgress.Starting -> ParametricStringUi(ParametricStringUi.StringResource(R.string.photosync_more_state_starting), emptyList(), false)
            InProgress.Queued -> ParametricStringUi(ParametricStringUi.StringResource(R.string.photosync_more_state_queued), emptyList(), false)
            is InProgress.Uploading -> ParametricStringUi.createPlural(
                if (settings.isVideoEnabled) R.plurals.photosync_more_state_remaining_elements
                else R.plurals.photosync_more_state_remaining_photos,
                settings.state.remainingFiles,
                settings.state.remainingFiles
            )
            is Stopped.Disabled -> null
            is Stopped.Enabled.WaitingWifi -> ParametricStringUi(ParametricStringUi.StringResource(R.string.photosync_more_state_waiting_wifi), emptyList(), false)
            is Stopped.Enabled.Delayed -> {
                // A delayed sync with no last sync date gives null, so no text is shown.
                settings.state.lastSync?.let { date -> ParametricStringUi(ParametricStringUi.RawString(dateMapper(date)), emptyList(), false) }
            }

            is Stopped.Enabled.Error.NeedsPermission -> ParametricStringUi(ParametricStringUi.StringResource(R.string.photosync_more_state_needs_permissions), emptyList(), false)
            is Stopped.Enabled.Error.InvalidDestination -> ParametricStringUi(ParametricStringUi.StringResource(R.string.photosync_more_state_invalid_destination), emptyList(), false)
        }
    }
}
