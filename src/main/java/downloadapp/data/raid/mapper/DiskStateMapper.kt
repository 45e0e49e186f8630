/*
 * Converts an API disk role into the domain member state.
 */
package downloadapp.data.raid.mapper

import fr.evlevel.android.fbxosapi.api.entity.RaidArray
import downloadapp.domain.storage.model.RaidArray as RaidArrayModel

class DiskStateMapper: (RaidArray.Member.Role) -> RaidArrayModel.Member.State {


    override fun invoke(role: RaidArray.Member.Role): RaidArrayModel.Member.State = when (role) {
        RaidArray.Member.Role.active -> RaidArrayModel.Member.State.ACTIVE
        RaidArray.Member.Role.spare -> RaidArrayModel.Member.State.SPARE
        // Missing and faulty members both become ERROR, so callers cannot tell a missing member
        // from a faulty one.
        RaidArray.Member.Role.missing,
        RaidArray.Member.Role.faulty -> RaidArrayModel.Member.State.ERROR
    }
}
