/*
 * Turns a partition's byte counts into the file list's header row: a truncated usage percentage, a
 * localized usage text with formatted used and total sizes, and an eject button only for USB
 * disks. The caller decides whether the row is enabled.
 */
package downloadapp.presentation.file.list.partition.mapper

import android.content.Context

import common.presentation.common.mapper.SizeToUiMapper

import downloadapp.presentation.file.common.model.Disk
import downloadapp.presentation.file.list.partition.model.DiskPartitionItem
import downloadapp.presentation.file.list.partition.model.PartitionDetails

import fr.evlevel.download.R

class DiskPartitionItemMapper(val context: Context) :
    (PartitionDetails, Boolean) -> DiskPartitionItem {

    override fun invoke(model: PartitionDetails, enabled: Boolean): DiskPartitionItem {
        val allBytes = model.freeBytes + model.usedBytes
        // Truncates toward zero, so 1 used of 3 total gives 33.33 and becomes 33. With zero total
        // bytes the ratio is NaN, which toInt turns into 0.
        val usageInPercent = ((model.usedBytes.toDouble() / allBytes) * 100).toInt()
        val sizeMapper = SizeToUiMapper(true, 2)

        return DiskPartitionItem(
            name = model.partition.label ?: "NO_NAME",
            usageInPercent = usageInPercent,
            usageText = context.getString(
                R.string.file_partition_usage,
                usageInPercent,
                sizeMapper(model.usedBytes).toString(context),
                sizeMapper(allBytes).toString(context)
            ),
            showEject = model.partition.disk.type == Disk.Type.USB,
            isEnabled = enabled,
            viewType = DiskPartitionItem.ViewType.PARTITION_HEADER
        )
    }
}
