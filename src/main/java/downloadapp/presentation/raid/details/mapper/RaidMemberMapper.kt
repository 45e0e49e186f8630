/*
 * Converts a domain RAID member into a presentation member. Id, name, size and model pass through
 * unchanged. Location becomes a slot number, null when unknown, and state becomes the presentation
 * enum.
 */
package downloadapp.presentation.raid.details.mapper

import downloadapp.domain.storage.model.RaidArray
import downloadapp.presentation.raid.details.model.RaidMember

internal class RaidMemberMapper : (RaidArray.Member) -> RaidMember {

    private val slotMapper = SlotMapper()
    private val stateMapper = MemberStateMapper()

    override fun invoke(member: RaidArray.Member): RaidMember {
        return RaidMember(
            id = member.id,
            name = member.name,
            size = member.size,
            slot = slotMapper(member.location),
            model = member.model,
            state = stateMapper(member.state),
        )
    }
}
