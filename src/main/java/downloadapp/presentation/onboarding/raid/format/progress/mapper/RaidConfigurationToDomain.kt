/*
 * A stateless function object that converts the presentation RAID configuration into the domain
 * one. Each presentation RAID type maps to the domain type of the same name, and the disk ids pass
 * through unchanged.
 */
package downloadapp.presentation.onboarding.raid.format.progress.mapper

import downloadapp.presentation.common.model.RaidType
import downloadapp.presentation.onboarding.raid.common.model.RaidConfiguration
import downloadapp.domain.common.model.RaidType as DomainRaidType
import downloadapp.domain.onboarding.model.RaidConfiguration as DomainRaidConfiguration

object RaidConfigurationToDomain :
    (RaidConfiguration) -> DomainRaidConfiguration {
    override fun invoke(config: RaidConfiguration): DomainRaidConfiguration {
        // A null name throws IllegalArgumentException with "Missing RAID name", so the name must
        // be set before conversion.
        return DomainRaidConfiguration(
            type = when (config.raidType) {
                // The when is used as a value and has no else, so a new presentation type will not
                // compile until it is mapped here.
                RaidType.Type.BASIC -> DomainRaidType.BASIC
                RaidType.Type.RAID0 -> DomainRaidType.RAID0
                RaidType.Type.RAID1 -> DomainRaidType.RAID1
                RaidType.Type.RAID5 -> DomainRaidType.RAID5
                RaidType.Type.RAID10 -> DomainRaidType.RAID10
            },
            diskIds = config.diskIds,
            name = requireNotNull(config.name) { "Missing RAID name" },
        )
    }
}
