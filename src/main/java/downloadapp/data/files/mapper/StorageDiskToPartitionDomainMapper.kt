/*
 * Expands a StorageDisk into its domain partitions. Each partition is mapped through
 * DiskPartitionToDomainMapper, built with the owning disk, and the Disk summary comes from
 * StorageDiskToDomainMapper.
 */
package downloadapp.data.files.mapper

import downloadapp.domain.common.model.FileSystemType
import downloadapp.domain.file.model.Partition

import fr.evlevel.android.fbxosapi.api.entity.StorageDisk

internal class StorageDiskToPartitionDomainMapper : (StorageDisk) -> List<Partition> {
    override fun invoke(disk: StorageDisk): List<Partition> {
        // A disk whose tableType is null yields an empty list, even if it lists partitions.
        return disk.tableType?.let {
            // A null or empty partition list falls through to the placeholder below. The
            // placeholder has id -1, usedBytes equal to totalBytes and freeBytes 0, so it reads as
            // full. Its state is NEEDS_FORMAT when the disk is disabled and ERROR otherwise.
            disk.partitions
                ?.takeIf { it.isNotEmpty() }
                ?.map { part ->
                    DiskPartitionToDomainMapper(disk).invoke(part)
                }
                // A disk without partitions is exposed as a single placeholder partition
                ?: listOf(
                    Partition(
                        id = -1,
                        disk = StorageDiskToDomainMapper().invoke(disk),
                        label = "",
                        path = "",
                        fsType = FileSystemType.EMPTY,
                        state = if (disk.state == StorageDisk.State.disabled) Partition.State.NEEDS_FORMAT else Partition.State.ERROR,
                        usedBytes = disk.totalBytes,
                        freeBytes = 0,
                        canEject = false
                    )
                )
        } ?: emptyList()
    }
}
