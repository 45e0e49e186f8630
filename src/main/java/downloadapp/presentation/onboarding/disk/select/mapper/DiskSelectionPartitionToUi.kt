/*
 * Maps one DiskSelectionPartition to an OnboardingPartitionItem for the disk selection list. The
 * title combines the partition label with the localized file system name, the info text is a
 * rounded size, and the icon follows the owning disk's type.
 */
package downloadapp.presentation.onboarding.disk.select.mapper

import android.content.Context

import common.presentation.common.mapper.SizeToUiMapper

import downloadapp.presentation.common.mapper.DiskTypeToIconMapper
import downloadapp.presentation.onboarding.common.mapper.FileSystemTypeToUi
import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition
import downloadapp.presentation.onboarding.common.model.OnboardingPartitionItem

import fr.evlevel.download.R

class DiskSelectionPartitionToUi(
    private val context: Context,
) : (DiskSelectionPartition) -> OnboardingPartitionItem {
    private val fsTypeMapper = FileSystemTypeToUi()
    /**
     * Sizes in the info text are shown rounded, with the unit limit applied inside SizeToUiMapper.
     */
    private val sizeMapper = SizeToUiMapper(
        rounded = true,
        maxRoundedUnit = 3,
    )
    private val diskIconMapper = DiskTypeToIconMapper()

    /**
     * The id and checked state are copied from the input unchanged, and every item is tagged with
     * the SINGLE selection type.
     */
    override fun invoke(partition: DiskSelectionPartition) = OnboardingPartitionItem(
        name = context.getString(
            R.string.onboarding_select_disk_name,
            partition.partition.label,
            context.getString(fsTypeMapper(partition.fsType)),
        ),
        info = sizeMapper(partition.size).toString(context).toString(),
        id = partition.partition.id,
        icon = diskIconMapper(partition.partition.disk.type),
        isChecked = partition.isChecked,
        selectionType = OnboardingPartitionItem.SelectionType.SINGLE,
    )
}
