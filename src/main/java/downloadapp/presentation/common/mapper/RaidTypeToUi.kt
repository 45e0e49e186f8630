/*
 * Maps a presentation RAID type to the string resource of its display name. Only the type field is
 * used, so the constraint never changes the label.
 */
package downloadapp.presentation.common.mapper

import downloadapp.presentation.common.model.RaidType

import fr.evlevel.download.R

class RaidTypeToUi : (RaidType) -> Int {
    override fun invoke(raidType: RaidType): Int {
        return when (raidType.type) {
            RaidType.Type.BASIC -> R.string.raid_type_basic
            RaidType.Type.RAID0 -> R.string.raid_type_raid0
            RaidType.Type.RAID1 -> R.string.raid_type_raid1
            RaidType.Type.RAID5 -> R.string.raid_type_raid5
            RaidType.Type.RAID10 -> R.string.raid_type_raid10
        }
    }
}
