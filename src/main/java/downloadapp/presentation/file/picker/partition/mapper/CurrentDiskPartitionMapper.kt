/*
 * Picks which mounted picker partition counts as current, preferring an exact path match and
 * otherwise falling back.
 */
package downloadapp.presentation.file.picker.partition.mapper

import downloadapp.presentation.file.common.model.Partition
import downloadapp.presentation.file.picker.partition.model.PickerPartition

internal object CurrentDiskPartitionMapper : (String?, List<PickerPartition>) -> PickerPartition? {
    override fun invoke(
        currentPath: String?,
        list: List<PickerPartition>
    ): PickerPartition? {
        // Partitions in any other state are never chosen, even when their path equals currentPath.
        val mountedPartitions = list.filter {
            it.partition.state == Partition.State.MOUNTED
        }
        // Falls back to the first mounted partition that has a path
        return mountedPartitions.firstOrNull {
            it.partition.path == currentPath
        } ?: mountedPartitions.firstOrNull {
            it.partition.path != null
        }
    }
}
