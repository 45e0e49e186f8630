/*
 * Builds a domain RAID member from an API member, copying id and size and delegating slot and role
 * to their own mappers.
 */
package downloadapp.data.raid.mapper

import fr.evlevel.android.fbxosapi.api.entity.RaidArray
import downloadapp.domain.storage.model.RaidArray as RaidArrayModel

class MemberMapper: (RaidArray.Member) -> RaidArrayModel.Member {

    private val locationMapper = SlotMapper()
    private val stateMapper = DiskStateMapper()

    /**
     * The name field takes the disk serial number.
     */
    override fun invoke(member: RaidArray.Member): RaidArrayModel.Member {
        return RaidArrayModel.Member(
            id = member.id,
            name = member.disk.serial,
            size = member.totalBytes,
            location = locationMapper(member.deviceLocation),
            model = member.disk.model,
            state = stateMapper(member.role),
        )
    }

}
