/*
 * Maps the API array state onto the domain state by name, one-to-one.
 */
package downloadapp.data.raid.mapper

import fr.evlevel.android.fbxosapi.api.entity.RaidArray
import downloadapp.domain.storage.model.RaidArray as RaidArrayModel

class RaidStateMapper : (RaidArray.State) -> RaidArrayModel.State {

    /**
     * A new API state must be added here before this compiles.
     */
    override fun invoke(state: RaidArray.State): RaidArrayModel.State = when (state) {
        RaidArray.State.stopped -> RaidArrayModel.State.STOPPED
        RaidArray.State.running -> RaidArrayModel.State.RUNNING
        RaidArray.State.error -> RaidArrayModel.State.ERROR
    }
}
