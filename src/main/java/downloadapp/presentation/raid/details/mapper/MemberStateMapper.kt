/*
 * Copies a domain RAID member state onto the presentation enum one to one.
 */
package downloadapp.presentation.raid.details.mapper

import downloadapp.domain.storage.model.RaidArray
import downloadapp.presentation.raid.details.model.RaidMember

internal class MemberStateMapper : (RaidArray.Member.State) -> RaidMember.State {

    /**
     * There is no else branch, so a new domain state fails to compile here until it is mapped.
     */
    override fun invoke(state: RaidArray.Member.State): RaidMember.State = when (state) {
        RaidArray.Member.State.ACTIVE -> RaidMember.State.ACTIVE
        RaidArray.Member.State.ERROR -> RaidMember.State.ERROR
        RaidArray.Member.State.SPARE -> RaidMember.State.SPARE
    }
}
