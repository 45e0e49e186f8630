/*
 * Turns one picker partition into a list row, choosing its icon and deciding whether it can be
 * selected, checked or shows a checkbox.
 */
package downloadapp.presentation.file.picker.partition.mapper

import downloadapp.presentation.common.mapper.DiskTypeToIconMapper
import downloadapp.presentation.file.common.model.Partition
import downloadapp.presentation.file.picker.partition.model.PartitionPickerPartitionItem
import downloadapp.presentation.file.picker.partition.model.PickerPartition
import fr.evlevel.download.R

internal class PartitionToItemMapper(
    private val currentId: Long,
    partitionCount: Int
) : (PickerPartition) -> PartitionPickerPartitionItem {

    /**
     * Gives the disk-type icon used when a disk has at most one available partition.
     */
    private val diskTypeIconMapper = DiskTypeToIconMapper()

    /**
     * Example: with one valid partition the count is 1, so no row gets a checkbox because there is
     * nothing to choose between.
     */
    private val showCheckbox = partitionCount > 1

    override fun invoke(pickerPartition: PickerPartition): PartitionPickerPartitionItem {
        val partition = pickerPartition.partition
        val disk = partition.disk
        // A disk that exposes more than one available partition gets the generic partition icon,
        // so its rows are not shown with the disk's own icon.
        val partitionIcon = when {
            disk.availablePartitionsCount > 1 -> R.drawable.ic_partition
            else -> diskTypeIconMapper.invoke(disk.type)
        }
        // Only mounted partitions are selectable or can show a checkbox; a NEEDS_FORMAT row stays
        // visible but inactive.
        val active = partition.state == Partition.State.MOUNTED
        // A missing label becomes an empty name, and the row is checked when its id equals
        // currentId.
        return PartitionPickerPartitionItem(
            id = partition.id,
            iconRes = partitionIcon,
            name = partition.label ?: "",
            canEject = pickerPartition.canEject,
            showConfigure = pickerPartition.needConfigure,
            isSelectable = active,
            showCheckBox = showCheckbox && active,
            isChecked = partition.id == currentId
        )
    }
}
