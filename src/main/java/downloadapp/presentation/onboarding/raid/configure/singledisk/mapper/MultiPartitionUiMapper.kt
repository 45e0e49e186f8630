/*
 * Turns a collection of selectable partitions into the multi-partition screen model. It builds one
 * warning from all the partitions together and one list row per partition, in the collection's
 * iteration order.
 */
package downloadapp.presentation.onboarding.raid.configure.singledisk.mapper

import android.content.Context
import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition
import downloadapp.presentation.onboarding.common.model.OnboardingPartitionListItem
import downloadapp.presentation.onboarding.raid.configure.singledisk.model.RaidSingleDiskUi

internal class MultiPartitionUiMapper(context: Context) :
    (Collection<DiskSelectionPartition>) -> RaidSingleDiskUi.MultiPartitions {

    private val warningMapper: WarningMapper = WarningMapper()

    private val itemMapper: DiskSelectionPartitionToUi = DiskSelectionPartitionToUi(context)

    override fun invoke(partitions: Collection<DiskSelectionPartition>): RaidSingleDiskUi.MultiPartitions {
        // The warning mapper gets only the bare partition objects, while rows get the full
        // selection entries with size and filesystem type.
        return RaidSingleDiskUi.MultiPartitions(
            warning = warningMapper(partitions.map { it.partition }),
            items = partitions.mapTo(ArrayList<OnboardingPartitionListItem>()) { itemMapper(it) }
        )
    }
}
