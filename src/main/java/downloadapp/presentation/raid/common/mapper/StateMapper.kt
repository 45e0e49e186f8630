/*
 * Converts the domain array's running, stopped or error state into the matching presentation
 * state. The array's degraded flag is carried unchanged into whichever state is built.
 */
package downloadapp.presentation.raid.common.mapper

import downloadapp.domain.storage.model.RaidArray
import downloadapp.presentation.raid.common.model.Raid

class StateMapper : (RaidArray) -> Raid.State {

    override fun invoke(raid: RaidArray): Raid.State {
        val degraded = raid.degraded

        return when (raid.state) {
            RaidArray.State.RUNNING -> Raid.State.Active(degraded)
            RaidArray.State.STOPPED -> Raid.State.Stopped(degraded)
            RaidArray.State.ERROR -> Raid.State.Error(degraded)
        }
    }
}
