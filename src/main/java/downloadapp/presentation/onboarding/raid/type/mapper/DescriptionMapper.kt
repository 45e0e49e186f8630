/*
 * Maps a RaidType to the string resource id of its onboarding description, chosen by the page's
 * type level.
 */
package downloadapp.presentation.onboarding.raid.type.mapper

import downloadapp.presentation.common.model.RaidType.Type as RaidLevel
import downloadapp.presentation.common.model.RaidType
import fr.evlevel.download.R

internal class DescriptionMapper : (RaidType) -> Int {

    /**
     * The when has no else branch, so every type level must have its own description branch here.
     */
    override fun invoke(page: RaidType) = when (page.type) {
        RaidLevel.BASIC -> R.string.onboarding_raid_type_basic_description
        RaidLevel.RAID0 -> R.string.onboarding_raid_type_raid0_description
        RaidLevel.RAID1 -> R.string.onboarding_raid_type_raid1_description
        RaidLevel.RAID5 -> R.string.onboarding_raid_type_raid5_description
        RaidLevel.RAID10 -> R.string.onboarding_raid_type_raid10_description
    }
}
