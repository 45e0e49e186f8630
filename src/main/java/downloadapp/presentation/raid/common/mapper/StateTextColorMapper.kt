/*
 * Maps each RAID state kind to the theme attribute for its label text color, using the colorOn
 * attributes for ok, error and warning, and ignores the degraded flag.
 */
package downloadapp.presentation.raid.common.mapper

import downloadapp.presentation.raid.common.model.Raid
import fr.evlevel.download.R

class StateTextColorMapper : (Raid.State) -> Int {

    override fun invoke(state: Raid.State): Int = when (state) {
        is Raid.State.Active -> R.attr.colorOnOk
        is Raid.State.Error -> R.attr.colorOnError
        is Raid.State.Stopped -> R.attr.colorOnWarning
    }
}
