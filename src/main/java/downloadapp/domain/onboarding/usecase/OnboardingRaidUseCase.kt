/*
 * Builds a RAID array during onboarding. It ejects the chosen disks, has the RAID repository
 * create the array, formats the array's disk as EXT4 with a "superfloppy" table, then polls until
 * that disk reports ENABLED. It also lists the partitions on SATA disks that can be configured.
 */
package downloadapp.domain.onboarding.usecase

import downloadapp.data.files.repository.StorageRepositoryImpl
import downloadapp.data.raid.RaidRepositoryImpl
import downloadapp.domain.common.model.FileSystemType
import downloadapp.domain.file.model.Disk
import downloadapp.domain.file.model.Partition
import downloadapp.domain.onboarding.model.RaidConfiguration
import downloadapp.domain.storage.model.RaidArray
import downloadapp.domain.storage.repository.RaidRepository
import downloadapp.domain.storage.repository.StorageRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class OnboardingRaidUseCase(
    repository: StorageRepositoryImpl,
    raidRepository: RaidRepositoryImpl
) {
    /**
     * The constructor takes concrete implementations but keeps them only as their interfaces.
     */
    val repository: StorageRepository = repository
    val raidRepository: RaidRepository = raidRepository

    suspend fun createRaidArray(boxId: String, configuration: RaidConfiguration): RaidArray {

        // Member disks are ejected before the array is created from them.
        ejectdisks(boxId, configuration.diskIds)

        val array = raidRepository.createRaidArray(boxId, configuration)

        repository.formatDisk(
            boxId,
            diskId = array.diskId,
            diskLabel = configuration.name,
            fileSystemType = FileSystemType.EXT4,
            tableType = "superfloppy"
        )

        // Poll the new RAID disk every second until it is enabled, giving up after 30 seconds
        withContext(Dispatchers.Default) {
            // The block returns Unit when the loop ends, so the result is null only on timeout,
            // and only then does the elvis throw.
            withTimeoutOrNull(30000L) {
                var disk = repository.getDisk(boxId, array.diskId)
                while (disk.state != Disk.State.ENABLED) {
                    delay(1000L)
                    disk = repository.getDisk(boxId, array.diskId)
                }
            } ?: throw Exception("Timeout")
        }

        return array
    }

    suspend fun ejectdisks(boxId: String, diskIds: Set<Long>) {
        // Ejects run one after another, and an exception from any eject skips the remaining disks.
        diskIds.forEach { diskId ->
            repository.ejectStorageDisk(boxId, diskId)
        }
    }

    suspend fun getConfigurablePartitions(boxId: String): List<Partition> {
        // For example, a SATA partition with id -1 on disk 7 is returned with id -7.
        return repository.getStorageList(boxId)
            .filter { it.disk.type in arrayOf(Disk.Type.SATA) }
            // Partitions without an id get the negated disk id so they stay distinguishable
            .map { if (it.id == -1L) it.copy(-it.disk.id) else it }
    }

}
