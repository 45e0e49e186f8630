/*
 * Maps a RaidType to the drawable resource id of its onboarding illustration, chosen by the page's
 * type level, following DescriptionMapper branch for branch.
 */
package downloadapp.presentation.onboarding.raid.type.mapper

import downloadapp.presentation.common.model.RaidType.Type as RaidLevel
import downloadapp.presentation.common.model.RaidType
import fr.evlevel.download.R

internal class ImageMapper : (RaidType) -> Int {

    override fun invoke(page: RaidType) = when (page.type) {
        RaidLevel.BASIC -> R.drawable.img_raid_basic
        RaidLevel.RAID0 -> R.drawable.img_raid0
        RaidLevel.RAID1 -> R.drawable.img_raid1
        RaidLevel.RAID5 -> R.drawable.img_raid5
        RaidLevel.RAID10 -> R.drawable.img_raid10
    }
}
