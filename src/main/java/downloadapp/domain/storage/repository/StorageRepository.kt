package downloadapp.domain.storage.repository

import downloadapp.domain.common.model.FileSystemType
import downloadapp.domain.file.model.Disk
import downloadapp.domain.file.model.Partition
import downloadapp.domain.onboarding.model.DiskConfigurationAdvice

/**
 * All calls take the boxId of the box holding the disks. Disks are addressed by diskId, but mount
 * and unmount take a partition ID. Eject returns a list of partitions. For configuration advice,
 * secondDiskId and forced may be null.
 */
interface StorageRepository {
    /**
     * Get the partitions of all currently configured disks.
     * */
    suspend fun getStorageList(boxId: String): List<Partition>

    /**
     * Get a configured disk by ID.
     * */
    suspend fun getDisk(boxId: String, diskId: Long): Disk

    /**
     * Eject a disk.
     * */
    suspend fun ejectStorageDisk(boxId: String, diskId: Long): List<Partition>

    /**
     * Format a disk.
     * */
    suspend fun formatDisk(boxId: String, diskId: Long, diskLabel: String, fileSystemType: FileSystemType, tableType: String)

    /**
     * Mount a partition of a disk.
     * */
    suspend fun mountDiskPartition(boxId: String, diskPartitionId: Long)

    /**
     * Unmount a partition of a disk.
     * */
    suspend fun unmountDiskPartition(boxId: String, diskPartitionId: Long)

    /**
     * Get the disk configuration advices for a disk.
     * */
    suspend fun getDiskConfigurationAdvice(
        boxId: String,
        diskId: Long,
        secondDiskId: Long?,
        forced: Boolean?
    ): DiskConfigurationAdvice?
}
