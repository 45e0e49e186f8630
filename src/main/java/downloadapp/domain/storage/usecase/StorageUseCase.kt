/*
 * Exposes a box's storage partitions to callers. One-shot queries read the partition list from the
 * storage repository and narrow it by mount state, disk type, file system or the configured main
 * storage label. Two flows repeat those queries on a timer. Eject and unmount calls pass straight
 * through to the repository.
 */
package downloadapp.domain.storage.usecase

import common.domain.error.model.PathNotFoundException

import downloadapp.data.box.repository.SystemConfigurationRepositoryImpl
import downloadapp.data.files.repository.StorageRepositoryImpl
import downloadapp.domain.box.repository.SystemConfigurationRepository
import downloadapp.domain.common.model.FileSystemType
import downloadapp.domain.file.mapper.PathUtils
import downloadapp.domain.file.model.Disk
import downloadapp.domain.file.model.Partition
import downloadapp.domain.storage.model.UserStorage
import downloadapp.domain.storage.repository.StorageRepository

import fr.evlevel.lib.core.extension.lifecycle.periodicEmit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class StorageUseCase(
  storageRepository: StorageRepositoryImpl,
  systemConfigurationRepository: SystemConfigurationRepositoryImpl
) {

  /**
   * The constructor takes the concrete implementations, but these fields expose only the
   * repository interfaces.
   */
  val storageRepository: StorageRepository = storageRepository
  val systemConfigurationRepository: SystemConfigurationRepository = systemConfigurationRepository

  suspend fun getStorageFromPath(boxId: String, path: String): Partition {
    // The path is reduced to its partition root, so any path under a mounted partition matches it.
    // Partitions that are not mounted are skipped, and no match throws PathNotFoundException.
    val partitionPath = PathUtils.getPartitionPath(path)
    return storageRepository.getStorageList(boxId).firstOrNull {
      it.path == partitionPath && it.state == Partition.State.MOUNTED
    } ?: throw PathNotFoundException()
  }

  suspend fun ejectStorageDisk(boxId: String, diskId: Long): List<Partition> =
    storageRepository.ejectStorageDisk(boxId, diskId)

  suspend fun unmountDiskPartition(boxId: String, partitionId: Long) =
    storageRepository.unmountDiskPartition(boxId, partitionId)

  suspend fun getStorageList(boxId: String): List<Partition> {
    // Drops partitions on disks of unknown type and those with a RAID file system. Each call
    // fetches the list from the repository again.
    return storageRepository.getStorageList(boxId)
      .filter { it.disk.type != Disk.Type.UNKNOWN }
      .filter { it.fsType != FileSystemType.RAID }
  }

  suspend fun getUserStorage(boxId: String): UserStorage {
    val userMainStorage = systemConfigurationRepository.getSystemConfiguration(boxId).userMainStorage
    // Matches by label against the configured main storage name; if labels repeat, the first match
    // is used.
    val partition = storageRepository.getStorageList(boxId).find { it.label == userMainStorage }
    // No matching partition, partition mounted, partition present but not mounted
    val mountState = when {
      partition == null -> UserStorage.State.DISK_NOT_FOUND
      partition.state == Partition.State.MOUNTED -> UserStorage.State.OK
      else -> UserStorage.State.INVALID_DISK_STATE
    }
    return UserStorage(
      mountState,
      userMainStorage
    )
  }

  fun storageFlow(boxId: String, path: String): Flow<Partition> = flow {
    // Polls every 1000 ms. onError rethrows, so a failure such as PathNotFoundException reaches
    // the collector.
    periodicEmit(
      1000L,
      onError = { error ->
        throw error
      },
      function = { getStorageFromPath(boxId, path) }
    )
  }

  fun storageListFlow(boxId: String): Flow<List<Partition>> = flow {
    // Same polling with a 3000 ms period over the filtered list.
    periodicEmit(
      3000L,
      onError = { error ->
        throw error
      },
      function = { getStorageList(boxId) }
    )
  }
}
