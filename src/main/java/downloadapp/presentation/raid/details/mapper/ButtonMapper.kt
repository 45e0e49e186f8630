/*
 * Builds the start/stop button model for the RAID details screen. Its label comes from the RAID
 * state and its loading flag from the pending stop action.
 */
package downloadapp.presentation.raid.details.mapper

import downloadapp.presentation.raid.details.model.RaidDetails
import downloadapp.presentation.raid.details.model.RaidDetailsUi

internal class ButtonMapper : (RaidDetails) -> RaidDetailsUi.StopButton {

    private val textMapper = ButtonTextMapper()

    override fun invoke(details: RaidDetails): RaidDetailsUi.StopButton {
        return RaidDetailsUi.StopButton(
            text = textMapper(details.info.state),
            isLoading = details.isStopActionLoading
        )
    }
}
