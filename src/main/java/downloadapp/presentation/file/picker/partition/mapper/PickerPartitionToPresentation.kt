/*
 * Converts a domain Partition into a PickerPartition. It wraps the presentation form of the
 * partition and copies the eject flag. It also marks whether the partition needs configuration.
 */
package downloadapp.presentation.file.picker.partition.mapper

import downloadapp.domain.file.model.Partition
import downloadapp.presentation.file.common.mapper.PartitionToPresentation
import downloadapp.presentation.file.picker.partition.model.PickerPartition

internal class PickerPartitionToPresentation : (Partition) -> PickerPartition {

    private val partitionMapper = PartitionToPresentation()

    private val configureMapper = DiskStateToConfigureUiMapper()

    override fun invoke(partition: Partition): PickerPartition = PickerPartition(
        partition = partitionMapper.invoke(partition),
        canEject = partition.canEject,
        needConfigure = configureMapper.invoke(partition.state)
    )
}
