/*
 * Turns an onboarding RAID configuration into API request data, mapping the domain type to an API
 * level and spreading disk ids into a vararg.
 */
package downloadapp.data.raid.mapper

import downloadapp.domain.common.model.RaidType
import downloadapp.domain.onboarding.model.RaidConfiguration
import fr.evlevel.android.fbxosapi.api.entity.RaidArray
import fr.evlevel.android.fbxosapi.api.requestdata.RaidArrayData

object RaidConfigurationToData : (RaidConfiguration) -> RaidArrayData {

    override fun invoke(
        config: RaidConfiguration
    ) = RaidArrayData(
        name = config.name,
        level = when (config.type) {
            // With no else branch, a new RaidType constant stops compilation here until it gets a
            // level.
            RaidType.BASIC -> RaidArray.Level.basic
            RaidType.RAID0 -> RaidArray.Level.raid0
            RaidType.RAID1 -> RaidArray.Level.raid1
            RaidType.RAID5 -> RaidArray.Level.raid5
            RaidType.RAID10 -> RaidArray.Level.raid10
        },
        diskIds = *config.diskIds.toLongArray()
    )

}
