/*
 * Builds the rows of the partition picker list. The first row is always a configure item built
 * from every partition. Partitions that are mounted or need formatting are then turned into rows
 * through PartitionsToItems. That call uses a per-partition mapper and the disk-header mapper held
 * here. The result is narrowed to PartitionPickerListItem.
 */
package downloadapp.presentation.file.picker.partition.mapper

import android.content.Context
import downloadapp.presentation.common.mapper.PartitionsToItems
import downloadapp.presentation.file.common.model.Partition
import downloadapp.presentation.file.picker.partition.model.PartitionPickerList
import downloadapp.presentation.file.picker.partition.model.PartitionPickerListItem

internal class PartitionPickerListToItemsMapper(context: Context) : (PartitionPickerList) -> List<PartitionPickerListItem> {

    companion object {
        /**
         * Only these states get a row; unmounted partitions are left out of the rows.
         */
        private val VALID_STATES = listOf(
            Partition.State.MOUNTED,
            Partition.State.NEEDS_FORMAT
        )
    }

    private val diskItemMapper = PartitionTypeToDiskItemMapper(context)

    override fun invoke(partitionPickerList: PartitionPickerList): List<PartitionPickerListItem> {
        val validPartitions = partitionPickerList.partitions.filter {
            it.partition.state in VALID_STATES
        }
        // The configure item takes the unfiltered list so that it can count the unmounted
        // partitions which validPartitions drops.
        return listOf(PartitionsToConfigureItemMapper(partitionPickerList.partitions)) +
            PartitionsToItems(
                PartitionToItemMapper(
                    currentId = partitionPickerList.currentId,
                    partitionCount = validPartitions.size
                ),
                diskItemMapper
            ).invoke(validPartitions).filterIsInstance<PartitionPickerListItem>()
    }
}
