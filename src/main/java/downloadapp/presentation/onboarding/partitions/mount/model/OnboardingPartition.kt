package downloadapp.presentation.onboarding.partitions.mount.model

import downloadapp.presentation.file.common.model.Partition
import downloadapp.presentation.file.common.model.PartitionHolder
import downloadapp.presentation.onboarding.common.model.FileSystemType

/**
 * Data class [Partition] with pre wizard data
 */
internal data class OnboardingPartition(
    override val partition: Partition,
    val fsType: FileSystemType,
    val isChecked: Boolean
) : PartitionHolder
