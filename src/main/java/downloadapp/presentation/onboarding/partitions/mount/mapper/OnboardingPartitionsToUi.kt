/*
 * Builds the whole PartitionsUi screen state from the onboarding partitions. The rows come from
 * PartitionsToItems, which combines the per-partition row mapper with a disk-type item mapper. The
 * title, description and activate texts are passed as string resource ids.
 */
package downloadapp.presentation.onboarding.partitions.mount.mapper

import android.content.Context

import downloadapp.presentation.common.mapper.PartitionsToItems
import downloadapp.presentation.onboarding.common.mapper.PartitionTypeToDiskItemMapper
import downloadapp.presentation.onboarding.common.model.OnboardingPartitionListItem
import downloadapp.presentation.onboarding.common.model.PartitionsUi
import downloadapp.presentation.onboarding.partitions.mount.model.OnboardingPartition

import fr.evlevel.download.R

/**
 * Maps [Collection] of [OnboardingPartition] to [PartitionsUi]
 */
internal class OnboardingPartitionsToUi(context: Context) :
    (Collection<OnboardingPartition>) -> PartitionsUi {
    private val partitionsMapper = PartitionsToItems(
        OnboardingPartitionToUi(context),
        PartitionTypeToDiskItemMapper(context)
    )

    override fun invoke(partitions: Collection<OnboardingPartition>): PartitionsUi {
        // Exactly one partition picks the singular title, while zero or several partitions (for
        // example 0 or 3) use the plural one.
        val title = if (partitions.size == 1) {
            R.string.onboarding_partitions_single_title
        } else {
            R.string.onboarding_partitions_title
        }
        // The last argument is true only when at least one partition is checked, so it is false
        // for an empty collection.
        return PartitionsUi(
            partitionsMapper(partitions.toList()) as ArrayList<OnboardingPartitionListItem>,
            title,
            R.string.onboarding_partitions_description,
            R.string.onboarding_partitions_activate,
            partitions.any { it.isChecked }
        )
    }
}
