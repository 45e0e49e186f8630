/*
 * Flattens partitions into list items. Partitions are grouped by disk type in Disk.Type order,
 * then by disk in order of first appearance. Each disk yields a header item followed by its
 * partition items.
 */
package downloadapp.presentation.common.mapper

import downloadapp.presentation.file.common.model.Disk
import downloadapp.presentation.file.common.model.PartitionHolder

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter.Item

class PartitionsToItems<T : PartitionHolder>(
    private val partitionItemMapper: (T) -> Item,
    private val diskItemMapper: (Disk.Type, Int?) -> Item
) : (List<T>) -> List<Item> {

    override fun invoke(partitions: List<T>): List<Item> {
        return partitions
            .sortedBy { it.partition.disk.type }
            .groupBy { it.partition.disk.type }
            .flatMap { (_, partitions) ->
                // Disks are numbered only when several disks share the same type
                val showIndex = partitions
                    .groupBy { it.partition.disk }
                    .size > 1

                // This grouping is recomputed after showIndex. With two USB disks, the headers get
                // indexes 1 and 2. A lone SATA disk gets a null index and is shown without a
                // number.
                partitions
                    .groupBy { it.partition.disk }
                    .entries
                    .flatMapIndexed { index, (disk, partitions) ->
                        listOf(
                            diskItemMapper(disk.type, index.inc().takeIf { showIndex }),
                            *partitions.map(partitionItemMapper).toTypedArray()
                        )
                    }
            }
    }
}
