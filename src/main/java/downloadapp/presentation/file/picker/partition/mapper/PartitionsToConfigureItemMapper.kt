package downloadapp.presentation.file.picker.partition.mapper

import downloadapp.presentation.file.common.model.Partition
import downloadapp.presentation.file.picker.partition.model.PartitionPickerConfigureItem
import downloadapp.presentation.file.picker.partition.model.PickerPartition
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

/**
 * Builds the configure row whose text asks to mount unmounted partitions, or carries no text when
 * none are unmounted.
 */
internal object PartitionsToConfigureItemMapper : (List<PickerPartition>) -> PartitionPickerConfigureItem {
    override fun invoke(list: List<PickerPartition>): PartitionPickerConfigureItem {
        // Counts over the full list; mounted and NEEDS_FORMAT partitions do not add to it.
        val unmountedCount = list.count { pickerPartition ->
            pickerPartition.partition.state == Partition.State.UNMOUNTED
        }

        return PartitionPickerConfigureItem(
            if (unmountedCount > 0) {
                // Example: with 2 unmounted partitions, the quantity resource is picked for 2 and
                // receives 2 as its format argument.
                ParametricStringUi(
                    ParametricStringUi.QuantityResource(R.plurals.partition_mount_count, unmountedCount),
                    listOf(unmountedCount),
                    true
                )
            } else {
                // A null text is passed when every partition is mounted or needs formatting.
                null
            }
        )
    }
}
