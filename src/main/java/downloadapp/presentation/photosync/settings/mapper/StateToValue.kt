package downloadapp.presentation.photosync.settings.mapper

import android.content.Context
import downloadapp.presentation.photosync.settings.model.PhotoSyncSettings
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi
import fr.evlevel.lib.ui.core.model.ParametricStringUi.QuantityResource
import fr.evlevel.lib.ui.core.model.ParametricStringUi.RawString
import fr.evlevel.lib.ui.core.model.ParametricStringUi.StringResource

internal class StateToValue(
    context: Context,
) : (PhotoSyncSettings) -> ParametricStringUi {
    private val dateMapper = DateToUi(context)

    /**
     * Branch order matters: WaitingWifi is also a Stopped state and must stay above the Stopped
     * branch, or it would show the last sync date instead.
     */
    override fun invoke(settings: PhotoSyncSettings): ParametricStringUi =
        when (val state = settings.state) {
            PhotoSyncSettings.SyncState.InProgress.Queued ->
                ParametricStringUi(
                    content = StringResource(R.string.photosync_settings_save_state_value_queued),
                    args = listOf(),
                )

            is PhotoSyncSettings.SyncState.Stopped.Enabled.WaitingWifi ->
                ParametricStringUi(
                    content = StringResource(R.string.photosync_settings_save_state_value_waiting_wifi),
                    args = listOf(),
                )

            is PhotoSyncSettings.SyncState.InProgress.Uploading ->
                ParametricStringUi(
                    content =
                        QuantityResource(
                            if (settings.isVideoEnabled) {
                                R.plurals.photosync_settings_save_state_value_remaining_elements
                            } else {
                                R.plurals.photosync_settings_save_state_value_remaining_photos
                            },
                            quantity = state.remainingFiles,
                        ),
                    args = listOf(state.remainingFiles),
                )

            PhotoSyncSettings.SyncState.InProgress.Starting ->
                ParametricStringUi(
                    content = StringResource(R.string.photosync_settings_save_state_value_starting),
                    args = listOf(),
                )

            is PhotoSyncSettings.SyncState.Stopped ->
                state.lastSync?.let { lastSyncDate ->
                    ParametricStringUi(
                        content = RawString(dateMapper(lastSyncDate)),
                        args = listOf(),
                    )
                } ?: ParametricStringUi(
                    content = StringResource(R.string.photosync_settings_save_state_value_date_never),
                    args = listOf(),
                )
        }
}
