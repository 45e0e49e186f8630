/*
 * Lists the navigation targets the partition list can emit, each carrying the data its screen
 * needs: cleaning a partition, confirming a single or multi-partition eject, or picking among
 * partitions.
 */
package downloadapp.presentation.file.list.partition.model

import downloadapp.presentation.file.common.model.Partition
import downloadapp.presentation.file.picker.partition.model.PickerPartition

sealed class Route {
    data class CleanPartition(val box: String, val partition: Partition) : Route()
    data class ConfirmEject(val partition: Partition) : Route()
    data class ConfirmEjectMulti(val partition: Partition, val partitionCount: Int) : Route()
    data class ShowPartition(val current: Long, val all: List<PickerPartition>) : Route()
}
