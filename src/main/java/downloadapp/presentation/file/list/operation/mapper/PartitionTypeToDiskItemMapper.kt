/*
 * Builds the group item that heads a disk's partitions, labelled from the disk type and an
 * optional partition count.
 */
package downloadapp.presentation.file.list.operation.mapper

import android.content.Context
import downloadapp.presentation.common.mapper.DiskTypeToLabel
import downloadapp.presentation.file.common.model.Disk.Type
import downloadapp.presentation.file.list.operation.model.PartitionGroupItem

class PartitionTypeToDiskItemMapper(
    private val context: Context
) : (Type, Int?) -> PartitionGroupItem {

    private val diskLabelMapper = DiskTypeToLabel()

    override fun invoke(type: Type, partitionCount: Int?): PartitionGroupItem {
        // The count may be null and is passed on unchanged to DiskTypeToLabel.
        val diskLabel = diskLabelMapper(type, partitionCount)
        return PartitionGroupItem(context, diskLabel)
    }
}
