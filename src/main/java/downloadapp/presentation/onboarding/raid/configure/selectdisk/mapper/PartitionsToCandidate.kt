/*
 * Groups a collection of domain partitions into a RAID candidate. It counts the distinct disks
 * they sit on and converts each partition into an unchecked selectable entry whose size is used
 * plus free bytes.
 */
package downloadapp.presentation.onboarding.raid.configure.selectdisk.mapper

import downloadapp.domain.file.model.Partition
import downloadapp.presentation.file.common.mapper.PartitionToPresentation
import downloadapp.presentation.onboarding.common.mapper.FileSystemTypeToPresentation
import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition
import downloadapp.presentation.onboarding.raid.configure.common.model.RaidCandidate

object PartitionsToCandidate : Function1<Collection<Partition>, RaidCandidate> {

    override fun invoke(partitions: Collection<Partition>): RaidCandidate {
        // Count disks.
        var diskCount = 0
        // Set.add returns false for a disk id already seen, so partitions sharing a disk count
        // once; for example, three partitions on disks 1, 1 and 2 give diskCount 2.
        val disks = mutableSetOf<Long>()
        for (partition in partitions) {
            val isAddedDisk = disks.add(partition.disk.id)
            if (isAddedDisk) {
                diskCount++
            }
        }

        // Map partitions.
        val partitionMapper = PartitionToPresentation()
        // toSet keeps only entries that are distinct under their equals.
        val candidatePartitions = partitions.map { partition ->
            DiskSelectionPartition(
                partition = partitionMapper(partition),
                fsType = partition.fsType.let(FileSystemTypeToPresentation()),
                size = partition.usedBytes + partition.freeBytes,
                isChecked = false,
            )
        }.toSet()
        return RaidCandidate(
            partitions = candidatePartitions,
            diskCount = diskCount,
        )
    }

}
