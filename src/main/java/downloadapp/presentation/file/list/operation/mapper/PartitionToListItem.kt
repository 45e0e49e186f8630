/*
 * Builds one partition row: the disk type picks both the icon and its content description, and the
 * partition's label and id fill the rest.
 */
package downloadapp.presentation.file.list.operation.mapper

import downloadapp.presentation.file.common.model.PartitionHolder
import downloadapp.presentation.file.list.operation.model.PartitionItem

class PartitionToListItem : (PartitionHolder) -> PartitionItem {

    private val iconMapper = PartitionTypeToIcon()
    private val descriptionMapper = PartitionTypeToDescription()

    override fun invoke(partitionHolder: PartitionHolder): PartitionItem {
        val partition = partitionHolder.partition

        // A partition without a label gets an empty name rather than null.
        return PartitionItem(
            icon = iconMapper(partition.disk.type),
            iconDescription = descriptionMapper(partition.disk.type),
            name = partition.label.orEmpty(),
            id = partition.id
        )
    }
}
