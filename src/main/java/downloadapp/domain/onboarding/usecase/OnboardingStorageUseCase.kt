package downloadapp.domain.onboarding.usecase

import android.util.Log

import common.data.boxstore.repository.BoxRepositoryImpl
import common.domain.box.model.BoxModel
import common.domain.box.repository.BoxRepository
import common.domain.error.model.DestinationConflictException

import downloadapp.data.box.repository.SystemConfigurationRepositoryImpl
import downloadapp.data.download.repository.DownloadRepositoryImpl
import downloadapp.data.files.repository.FileRepositoryImpl
import downloadapp.data.files.repository.StorageRepositoryImpl
import downloadapp.domain.box.model.SystemConfiguration
import downloadapp.domain.box.repository.SystemConfigurationRepository
import downloadapp.domain.common.model.FileSystemType
import downloadapp.domain.download.repository.DownloadRepository
import downloadapp.domain.file.model.Disk
import downloadapp.domain.file.model.Partition
import downloadapp.domain.file.repository.FileRepository
import downloadapp.domain.onboarding.model.DiskConfigurationAdvice
import downloadapp.domain.onboarding.model.DiskFormat
import downloadapp.domain.onboarding.model.PartitionMainStorageState
import downloadapp.domain.onboarding.model.StorageStatus
import downloadapp.domain.storage.repository.StorageRepository

import kotlinx.coroutines.delay

/**
 * The storage of a box as the start router and the storage onboarding screens see it: whether it
 * is ready, and the steps that make it so (mount, format, main storage, user folders).
 */
class OnboardingStorageUseCase(
    storageRepository: StorageRepositoryImpl,
    systemConfigurationRepository: SystemConfigurationRepositoryImpl,
    downloadsRepository: DownloadRepositoryImpl,
    fileRepository: FileRepositoryImpl,
    boxRepository: BoxRepositoryImpl,
) {
    val storageRepository: StorageRepository = storageRepository
    val systemConfigurationRepository: SystemConfigurationRepository = systemConfigurationRepository
    val downloadsRepository: DownloadRepository = downloadsRepository
    val fileRepository: FileRepository = fileRepository
    val boxRepository: BoxRepository = boxRepository

    fun getBox(boxId: String): BoxModel = boxRepository.getBox(boxId)

    /**
     * Checked in setup order: a disk, then a partition on it, then a mounted one, then the main
     * storage of the box set on a mounted partition.
     */
    suspend fun getStorageStatus(boxId: String): StorageStatus {
        val partitions = getConfigurablePartitions(boxId)
        val mountedPartitions = partitions.filter { it.state == Partition.State.MOUNTED }
        return when {
            partitions.isEmpty() -> StorageStatus.NO_DISK
            // A disk without partitions is listed as one placeholder of type EMPTY.
            partitions.all { it.fsType == FileSystemType.EMPTY } -> StorageStatus.NO_PARTITION
            mountedPartitions.isEmpty() -> StorageStatus.NO_MOUNTED_PARTITION
            else -> {
                val userMainStorage = systemConfigurationRepository.getSystemConfiguration(boxId).userMainStorage
                if (mountedPartitions.any { it.label == userMainStorage }) {
                    StorageStatus.OK
                } else {
                    StorageStatus.USER_MAIN_STORAGE_NOT_SET
                }
            }
        }
    }

    /**
     * Partitions of the disks the app can set up: disks of a known type, RAID members left out.
     * A disk without partitions gives a placeholder whose id is the negated disk id.
     */
    suspend fun getConfigurablePartitions(boxId: String): List<Partition> {
        return storageRepository.getStorageList(boxId)
            .filter { it.disk.type != Disk.Type.UNKNOWN && it.fsType != FileSystemType.RAID }
            .map { if (it.id == -1L) it.copy(id = -it.disk.id) else it }
    }

    /**
     * Null when the partition is gone or can no longer be set up.
     */
    suspend fun getConfigurablePartition(boxId: String, partitionId: Long): Partition? {
        return getConfigurablePartitions(boxId).firstOrNull { it.id == partitionId }
    }

    suspend fun getUnmountedPartitions(boxId: String): List<Partition> {
        return getConfigurablePartitions(boxId)
            .filter { it.state == Partition.State.UNMOUNTED }
    }

    /**
     * Mounted one after the other; the first failure stops the others.
     */
    suspend fun mountPartitions(boxId: String, partitionIds: Collection<Long>) {
        partitionIds.forEach { partitionId ->
            storageRepository.mountDiskPartition(boxId, partitionId)
        }
    }

    /**
     * Null when the box advises nothing, so the disk can be used as it is.
     */
    suspend fun getDiskConfigurationAdvice(
        boxId: String,
        diskId: Long,
        partitionId: Long?,
        dedicatedDisk: Boolean,
    ): DiskConfigurationAdvice? {
        return storageRepository.getDiskConfigurationAdvice(boxId, diskId, partitionId, dedicatedDisk)
    }

    /**
     * Formats the disk, then waits until the box has mounted the partition it made, and returns
     * that partition. The box reports the disk in error when the format fails.
     */
    suspend fun formatDisk(boxId: String, diskId: Long, format: DiskFormat): Partition {
        storageRepository.formatDisk(
            boxId,
            diskId = diskId,
            diskLabel = requireNotNull(format.label) { "Missing disk label" },
            fileSystemType = requireNotNull(format.fileSystemType) { "Missing file system type" },
            tableType = format.tableType,
        )
        while (true) {
            delay(FORMAT_POLLING_PERIOD)
            val disk = storageRepository.getDisk(boxId, diskId)
            if (disk.state == Disk.State.ERROR) {
                throw IllegalStateException("Format of disk $diskId failed")
            }
            if (disk.state == Disk.State.ENABLED) {
                storageRepository.getStorageList(boxId)
                    .firstOrNull { it.disk.id == diskId && it.state == Partition.State.MOUNTED }
                    ?.let { return it }
            }
        }
    }

    /**
     * Where the partition of the disk stands against the main storage of the box.
     */
    suspend fun getPartitionMainStorageState(diskId: Long, boxId: String): PartitionMainStorageState {
        val partitions = storageRepository.getStorageList(boxId)
        val partition = partitions.firstOrNull { it.disk.id == diskId && it.state == Partition.State.MOUNTED }
            ?: partitions.firstOrNull { it.disk.id == diskId }
            ?: throw IllegalStateException("No partition on disk $diskId")
        val userMainStorage = systemConfigurationRepository.getSystemConfiguration(boxId).userMainStorage
        val state = when {
            partition.state != Partition.State.MOUNTED -> PartitionMainStorageState.State.NOT_AVAILABLE
            userMainStorage.isEmpty() -> PartitionMainStorageState.State.NOT_SET
            partition.label == userMainStorage -> PartitionMainStorageState.State.IS_CURRENT
            partitions.any { it.state == Partition.State.MOUNTED && it.label == userMainStorage } ->
                PartitionMainStorageState.State.IS_OTHER
            // The main storage names a partition that is not mounted any more.
            else -> PartitionMainStorageState.State.IS_MISSING
        }
        return PartitionMainStorageState(partition, state)
    }

    suspend fun setSystemConfiguration(boxId: String, configuration: SystemConfiguration) {
        systemConfigurationRepository.setSystemConfiguration(boxId, configuration)
    }

    /**
     * Creates the user folders at the root of the main storage partition. A folder that already
     * exists is kept as it is.
     */
    suspend fun createUserFolders(boxId: String, partitionPath: String, folderNames: Collection<String>) {
        folderNames.forEach { folderName ->
            try {
                fileRepository.createFolder(boxId, folderName, partitionPath)
            } catch (e: DestinationConflictException) {
                Log.d("OnboardingStorageUseCase", "Skip existing folder creation: $partitionPath/$folderName")
            }
        }
    }

    companion object {
        private const val FORMAT_POLLING_PERIOD = 1000L
    }
}
