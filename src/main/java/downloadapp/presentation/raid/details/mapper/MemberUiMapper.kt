/*
 * Converts a presentation RAID member into a details-screen list item. Size is formatted, the slot
 * becomes a label, and the state becomes a status color attribute.
 */
package downloadapp.presentation.raid.details.mapper

import common.presentation.common.mapper.SizeToUiMapper

import downloadapp.presentation.raid.details.model.RaidMember
import downloadapp.presentation.raid.details.model.RaidMemberItem

internal class MemberUiMapper : (RaidMember) -> RaidMemberItem {

    /**
     * Uses the same arguments as the array size mapper in RaidDetailsToUi, so disk and array sizes
     * read alike.
     */
    private val sizeMapper = SizeToUiMapper(true, 3)
    private val slotMapper = SlotUiMapper()
    private val stateMapper = DiskStateMapper()

    override fun invoke(member: RaidMember): RaidMemberItem {
        return RaidMemberItem(
            id = member.id,
            name = member.name,
            size = sizeMapper(member.size),
            slot = slotMapper(member.slot),
            model = member.model,
            statusColor = stateMapper(member.state),
        )
    }
}
