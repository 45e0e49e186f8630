package downloadapp.presentation.onboarding.raid.configure.singledisk.mapper

import android.content.Context
import common.presentation.common.mapper.SizeToUiMapper
import downloadapp.presentation.common.mapper.DiskTypeToIconMapper
import downloadapp.presentation.onboarding.common.mapper.FileSystemTypeToUi
import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition
import downloadapp.presentation.onboarding.common.model.OnboardingPartitionItem
import fr.evlevel.download.R

internal class DiskSelectionPartitionToUi(private val context: Context) : (DiskSelectionPartition) -> OnboardingPartitionItem {

    private val fsTypeMapper: FileSystemTypeToUi = FileSystemTypeToUi()

    private val sizeMapper: SizeToUiMapper = SizeToUiMapper(true, 3)

    private val diskIconMapper: DiskTypeToIconMapper = DiskTypeToIconMapper()

    /**
     * Builds one list row per partition. The name joins the partition label and its filesystem
     * type name through a format string, the size goes into info, and the row has no check box
     * (isChecked null) and no warning.
     */
    override fun invoke(partition: DiskSelectionPartition): OnboardingPartitionItem {
        val fsTypeStringResId: Int = fsTypeMapper(partition.fsType)
        val label: String = context.getString(
            R.string.onboarding_select_disk_name,
            partition.partition.label,
            context.getString(fsTypeStringResId)
        )
        // The size is resolved against the context here, so the item carries ready-to-show text
        // rather than a size model.
        val sizeString: String = sizeMapper(partition.size).toString(context).toString()
        return OnboardingPartitionItem(
            id = partition.partition.id,
            icon = diskIconMapper(partition.partition.disk.type),
            name = label.takeIf { it.isNotEmpty() },
            info = sizeString,
            isChecked = null,
            selectionType = OnboardingPartitionItem.SelectionType.MULTI,
            warning = null
        )
    }
}
