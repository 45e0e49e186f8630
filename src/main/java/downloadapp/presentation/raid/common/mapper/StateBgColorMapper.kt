/*
 * Maps each RAID state kind to a theme color attribute for its background, with ok, error or
 * warning for Active, Error or Stopped, and ignores the degraded flag.
 */
package downloadapp.presentation.raid.common.mapper

import downloadapp.presentation.raid.common.model.Raid
import fr.evlevel.download.R

class StateBgColorMapper : (Raid.State) -> Int {

    override fun invoke(state: Raid.State): Int = when (state) {
        is Raid.State.Active -> R.attr.colorOk
        is Raid.State.Error -> R.attr.colorError
        is Raid.State.Stopped -> R.attr.colorWarning
    }
}
