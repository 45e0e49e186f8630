/*
 * Turns one OnboardingPartition into an OnboardingPartitionItem row. The id and checked state are
 * copied straight from the partition, and the icon comes from its disk type. The info text is
 * found by mapping the file system type to a string resource and resolving it through the Context.
 */
package downloadapp.presentation.onboarding.partitions.mount.mapper

import android.content.Context

import downloadapp.presentation.common.mapper.DiskTypeToIconMapper
import downloadapp.presentation.onboarding.common.mapper.FileSystemTypeToUi
import downloadapp.presentation.onboarding.common.model.OnboardingPartitionItem
import downloadapp.presentation.onboarding.partitions.mount.model.OnboardingPartition

/**
 * Maps [OnboardingPartition] to [OnboardingPartitionItem]
 */
internal class OnboardingPartitionToUi(
    private val context: Context
) : (OnboardingPartition) -> OnboardingPartitionItem {
    private val fsTypeMapper = FileSystemTypeToUi()
    private val diskIconMapper = DiskTypeToIconMapper()

    override fun invoke(partition: OnboardingPartition): OnboardingPartitionItem {
        // A missing label becomes an empty name rather than null, and the selection type is always
        // MULTI here.
        return OnboardingPartitionItem(
            id = partition.partition.id,
            icon = diskIconMapper(partition.partition.disk.type),
            name = partition.partition.label.orEmpty(),
            info = context.getString(fsTypeMapper(partition.fsType)),
            isChecked = partition.isChecked,
            selectionType = OnboardingPartitionItem.SelectionType.MULTI
        )
    }
}
