/*
 * Turns one selectable partition into a multi-select list row. The row uses the partition's id and
 * label, an icon chosen from its disk type, and either a size text or a warning, depending on
 * whether its file system is RAID.
 */
package downloadapp.presentation.onboarding.raid.configure.selectdisk.mapper

import android.content.Context

import common.presentation.common.mapper.SizeToUiMapper

import downloadapp.presentation.common.mapper.DiskTypeToIconMapper
import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition
import downloadapp.presentation.onboarding.common.model.FileSystemType
import downloadapp.presentation.onboarding.common.model.OnboardingPartitionItem

import fr.evlevel.download.R

class DiskSelectionPartitionToUi(private val context: Context) : Function1<DiskSelectionPartition, OnboardingPartitionItem> {
    private val sizeMapper = SizeToUiMapper()
    private val diskIconMapper = DiskTypeToIconMapper()

    override fun invoke(raidSelectDiskPartition: DiskSelectionPartition): OnboardingPartitionItem {
        // Exactly one of info and warning is non-null: RAID partitions get the warning resource,
        // and all others get their formatted size.
        val isFormatted = raidSelectDiskPartition.fsType == FileSystemType.RAID
        val formattingState = if (!isFormatted) {
            // The size mapper's result is rendered with the context and then turned into a plain
            // String.
            sizeMapper(raidSelectDiskPartition.size).toString(context).toString()
        } else {
            null
        }
        val warningText = if (isFormatted) {
            R.string.onboarding_raid_create_partition_warning
        } else {
            null
        }

        val partition = raidSelectDiskPartition.partition
        return OnboardingPartitionItem(
            id = partition.id,
            icon = diskIconMapper(partition.disk.type),
            name = partition.label,
            info = formattingState,
            isChecked = raidSelectDiskPartition.isChecked,
            selectionType = OnboardingPartitionItem.SelectionType.MULTI,
            warning = warningText,
        )
    }
}
