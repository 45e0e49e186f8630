/*
 * Picks the label string for a RAID state, with two strings for each state kind chosen by the
 * degraded flag, six in all. For example, a degraded Stopped state yields
 * raid_list_item_state_stopped_degraded.
 */
package downloadapp.presentation.raid.common.mapper

import downloadapp.presentation.raid.common.model.Raid
import fr.evlevel.download.R

class StateTextMapper : (Raid.State) -> Int {

    override fun invoke(state: Raid.State): Int = when (state) {
        is Raid.State.Active -> if (state.degraded) R.string.raid_list_item_state_active_degraded else R.string.raid_list_item_state_active
        is Raid.State.Error -> if (state.degraded) R.string.raid_list_item_state_error_degraded else R.string.raid_list_item_state_error
        is Raid.State.Stopped -> if (state.degraded) R.string.raid_list_item_state_stopped_degraded else R.string.raid_list_item_state_stopped
    }
}
