/*
 * Chooses the button label resource id from the RAID state: Active and Error show the stop label,
 * Stopped shows the start label.
 */
package downloadapp.presentation.raid.details.mapper

import downloadapp.presentation.raid.common.model.Raid

import fr.evlevel.download.R

internal class ButtonTextMapper : (Raid.State) -> Int {

    override fun invoke(state: Raid.State): Int = when (state) {
        is Raid.State.Active -> R.string.raid_details_stop_button
        is Raid.State.Error -> R.string.raid_details_stop_button
        is Raid.State.Stopped -> R.string.raid_details_start_button
    }
}
