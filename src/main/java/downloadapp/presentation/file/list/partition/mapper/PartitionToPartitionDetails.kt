package downloadapp.presentation.file.list.partition.mapper

import downloadapp.domain.file.model.Partition
import downloadapp.presentation.file.common.mapper.PartitionToPresentation
import downloadapp.presentation.file.list.partition.model.PartitionDetails

/**
 * A partition with its used and free space, for the partition header of the file browser.
 */
class PartitionToPartitionDetails : (Partition) -> PartitionDetails {
    override fun invoke(partition: Partition): PartitionDetails {
        return PartitionDetails(
            PartitionToPresentation()(partition),
            usedBytes = partition.usedBytes,
            freeBytes = partition.freeBytes
        )
    }
}
