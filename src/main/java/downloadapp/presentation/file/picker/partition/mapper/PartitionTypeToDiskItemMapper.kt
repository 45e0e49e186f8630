/*
 * Builds a disk header row from a disk type and an optional partition count. The label from
 * DiskTypeToLabel is resolved against the stored context and turned into a plain String.
 */
package downloadapp.presentation.file.picker.partition.mapper

import android.content.Context
import downloadapp.presentation.common.mapper.DiskTypeToLabel
import downloadapp.presentation.file.common.model.Disk
import downloadapp.presentation.file.picker.partition.model.PartitionPickerDiskItem

internal class PartitionTypeToDiskItemMapper(private val context: Context) : (Disk.Type, Int?) -> PartitionPickerDiskItem {

    private val diskLabelMapper = DiskTypeToLabel()

    override fun invoke(type: Disk.Type, availablePartitionCount: Int?): PartitionPickerDiskItem {
        return PartitionPickerDiskItem(
            name = diskLabelMapper
                .invoke(type, availablePartitionCount)
                .toString(context)
                .toString()
        )
    }
}
