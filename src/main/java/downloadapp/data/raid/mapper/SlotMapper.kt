/*
 * Maps an API device location onto a domain slot for MemberMapper.
 */
package downloadapp.data.raid.mapper

import fr.evlevel.android.fbxosapi.api.entity.RaidArray
import downloadapp.domain.storage.model.RaidArray as RaidArrayModel

class SlotMapper: (RaidArray.Member.DeviceLocation) -> RaidArrayModel.Member.Location {
    override fun invoke(location: RaidArray.Member.DeviceLocation): RaidArrayModel.Member.Location {
        return when(location) {
            // Port names are zero-based and slots one-based: p0 becomes SLOT_1, p3 becomes SLOT_4.
            RaidArray.Member.DeviceLocation.sata_internal_p0 -> RaidArrayModel.Member.Location.SLOT_1
            RaidArray.Member.DeviceLocation.sata_internal_p1 -> RaidArrayModel.Member.Location.SLOT_2
            RaidArray.Member.DeviceLocation.sata_internal_p2 -> RaidArrayModel.Member.Location.SLOT_3
            // Every other location, including any new one, falls through to UNKNOWN rather than
            // failing to compile.
            RaidArray.Member.DeviceLocation.sata_internal_p3 -> RaidArrayModel.Member.Location.SLOT_4
            else -> RaidArrayModel.Member.Location.UNKNOWN
        }
    }
}
