/*
 * Sealed UI state in which both cases supply a title, a description and a button string resource.
 * MultiPartitions fixes those three to constant strings and adds a warning plus a list of items.
 * SinglePartition takes all three from its caller, along with an image, an optional size and a
 * name.
 */
package downloadapp.presentation.onboarding.raid.configure.singledisk.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import downloadapp.presentation.onboarding.common.model.OnboardingPartitionListItem

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

import java.util.ArrayList

sealed interface RaidSingleDiskUi {

    @get:StringRes
    val title: Int
    @get:StringRes
    val description: Int
    @get:StringRes
    val button: Int

    class MultiPartitions(val warning: ParametricStringUi, items: ArrayList<OnboardingPartitionListItem>) : RaidSingleDiskUi {
        /**
         * The ArrayList handed in is exposed only through the read-only List type.
         */
        val items: List<OnboardingPartitionListItem> = items

        override val title = R.string.onboarding_raid_single_disk_title
        override val description = R.string.onboarding_raid_single_disk_description
        override val button = R.string.onboarding_raid_single_disk_validate_button
    }

    class SinglePartition(
        @DrawableRes
        val image: Int,
        val size: ParametricStringUi?,
        val name: String,
        @StringRes override val title: Int,
        @StringRes override val description: Int,
        @StringRes override val button: Int,
    ) : RaidSingleDiskUi
}
