/*
 * Maps each API RAID level one-to-one onto the domain RaidType, mirroring the mapping in
 * RaidConfigurationToData.
 */
package downloadapp.data.raid.mapper

import downloadapp.domain.common.model.RaidType
import fr.evlevel.android.fbxosapi.api.entity.RaidArray

class RaidLevelToDomain : (RaidArray.Level) -> RaidType {

    /**
     * No else branch: a new API level breaks the build here.
     */
    override fun invoke(level: RaidArray.Level): RaidType = when (level) {
        RaidArray.Level.basic -> RaidType.BASIC
        RaidArray.Level.raid0 -> RaidType.RAID0
        RaidArray.Level.raid1 -> RaidType.RAID1
        RaidArray.Level.raid5 -> RaidType.RAID5
        RaidArray.Level.raid10 -> RaidType.RAID10
    }
}
