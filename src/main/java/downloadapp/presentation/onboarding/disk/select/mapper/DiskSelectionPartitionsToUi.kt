/*
 * Builds the whole disk selection screen state from a collection of partitions. PartitionsToItems
 * combines the per-partition mapper with a disk item mapper to produce the list. The title,
 * description and button text are fixed string resources.
 */
package downloadapp.presentation.onboarding.disk.select.mapper

import android.content.Context

import downloadapp.presentation.common.mapper.PartitionsToItems
import downloadapp.presentation.onboarding.common.mapper.PartitionTypeToDiskItemMapper
import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition
import downloadapp.presentation.onboarding.common.model.OnboardingPartitionListItem
import downloadapp.presentation.onboarding.common.model.PartitionsUi

import fr.evlevel.download.R

class DiskSelectionPartitionsToUi(
    context: Context,
) : (Collection<DiskSelectionPartition>) -> PartitionsUi {
    private val partitionsMapper = PartitionsToItems(
        partitionItemMapper = DiskSelectionPartitionToUi(context),
        diskItemMapper = PartitionTypeToDiskItemMapper(context),
    )

    /**
     * An empty collection gives an empty item list and a disabled validate button, because any
     * returns false when there are no elements. A single checked partition is enough to enable it.
     */
    override fun invoke(partitions: Collection<DiskSelectionPartition>) = PartitionsUi(
        items = partitionsMapper(partitions.toList()) as List<OnboardingPartitionListItem>,
        isValidateEnabled = partitions.any { it.isChecked },
        title = R.string.onboarding_select_disk_title,
        description = R.string.onboarding_select_disk_description,
        validateButtonText = R.string.onboarding_select_disk_validate_button,
    )
}
