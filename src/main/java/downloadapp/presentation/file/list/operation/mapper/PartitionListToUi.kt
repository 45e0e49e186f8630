/*
 * Turns browser partitions into list items. It first keeps only partitions in a usable state, then
 * hands them to the shared partition mapper, which builds partition rows with PartitionToListItem
 * and disk group rows with PartitionTypeToDiskItemMapper.
 */
package downloadapp.presentation.file.list.operation.mapper

import android.content.Context
import downloadapp.presentation.common.mapper.PartitionsToItems
import downloadapp.presentation.file.common.model.Partition
import downloadapp.presentation.file.common.model.PartitionHolder
import downloadapp.presentation.file.list.operation.model.BrowserPartition
import downloadapp.presentation.file.list.operation.model.PartitionListItem

class PartitionListToUi(context: Context) : (Collection<BrowserPartition>) -> List<PartitionListItem> {

    private val itemMapper = PartitionsToItems<PartitionHolder>(PartitionToListItem(), PartitionTypeToDiskItemMapper(context))

    override fun invoke(partitions: Collection<BrowserPartition>): List<PartitionListItem> {
        // A partition in any state other than MOUNTED or NEEDS_FORMAT is dropped before mapping.
        val validPartitions = partitions.filter { VALID_STATES.contains(it.partition.state) }
        return itemMapper(validPartitions) as List<PartitionListItem>
    }

    companion object {

        @JvmField
        val VALID_STATES = listOf(Partition.State.MOUNTED, Partition.State.NEEDS_FORMAT)
    }
}
