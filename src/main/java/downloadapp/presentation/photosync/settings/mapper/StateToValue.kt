/*
 * Produces the status text for the sync settings from the current state. Queued, waiting for Wi-Fi
 * and starting get fixed texts, and uploading gets a plural count of remaining files. Other
 * stopped states show the last sync time formatted by DateToUi, which picks a today, yesterday,
 * weekday or full-date pattern, or a never text when no sync was recorded.
 */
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
     * Branch order matters: WaitingWifi comes before the Stopped branch, which would take any
     * Stopped subtype. Waiting for Wi-Fi therefore shows its own text rather than a date.
     */
    override fun invoke(settings: PhotoSyncSettings): ParametricStringUi =
        when (val state = settings.state) {
            PhotoSyncSettings.SyncState.InProgress.Queued ->
                ParametricStringUi(
                    stringRes = StringResource(R.string.photosync_settings_save_state_value_queued),
                    parameters = listOf(),
                    formattedText = false,
                )

            is PhotoSyncSettings.SyncState.Stopped.Enabled.WaitingWifi ->
                ParametricStringUi(
                    stringRes = StringResource(R.string.photosync_settings_save_state_value_waiting_wifi),
                    parameters = listOf(),
                    formattedText = false,
                )

            is PhotoSyncSettings.SyncState.InProgress.Uploading ->
                ParametricStringUi(
                    stringRes =
                        QuantityResource(
                            if (settings.isVideoEnabled) {
                                // With videos enabled, the count is worded as elements rather than
                                // photos. remainingFiles both selects the plural form and fills
                                // the text, so 5 picks the form for 5 and shows 5.
                                R.plurals.photosync_settings_save_state_value_remaining_elements
                            } else {
                                R.plurals.photosync_settings_save_state_value_remaining_photos
                            },
                            quantity = state.remainingFiles,
                        ),
                    parameters = listOf(state.remainingFiles),
                    formattedText = false,
                )

            // Starting needs no count. In the Stopped branch below, a last sync date becomes
            // already formatted text as a RawString with no parameters, and a null date falls back
            // to the never text.
            PhotoSyncSettings.SyncState.InProgress.Starting ->
                ParametricStringUi(
                    stringRes = StringResource(R.string.photosync_settings_save_state_value_starting),
                    parameters = listOf(),
                    formattedText = false,
                )

            is PhotoSyncSettings.SyncState.Stopped ->
                state.lastSync?.let { lastSyncDate ->
                    ParametricStringUi(
                        stringRes = RawString(dateMapper(lastSyncDate)),
                        parameters = listOf(),
                        formattedText = false,
                    )
                } ?: ParametricStringUi(
                    stringRes = StringResource(R.string.photosync_settings_save_state_value_date_never),
                    parameters = listOf(),
                    formattedText = false,
                )
        }
}
