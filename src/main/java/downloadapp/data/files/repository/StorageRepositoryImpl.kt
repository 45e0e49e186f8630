/*
 * Implements the StorageRepository storage calls for one box by sending requests through an
 * EvlevelOsApi client built from that box's stored configuration. Each method runs its request
 * with exec and converts the response into domain models through a mapper. A new mapper instance
 * is created for each response. Formatting first turns the domain file system type and the table
 * type name into request data.
 */
package downloadapp.data.files.repository

import common.data.boxstore.repository.FbxConfigurationRepository
import downloadapp.data.files.mapper.DiskConfigurationAdviceToDomain
import downloadapp.data.files.mapper.StorageDiskToDomainMapper
import downloadapp.data.files.mapper.StorageDiskToPartitionDomainMapper
import downloadapp.data.files.mapper.TypeToDataMapper
import downloadapp.domain.common.model.FileSystemType
import downloadapp.domain.file.model.Disk
import downloadapp.domain.file.model.Partition
import downloadapp.domain.onboarding.model.DiskConfigurationAdvice
import downloadapp.domain.storage.repository.StorageRepository
import fr.evlevel.android.fbxosapi.api.EvlevelOsApi
import fr.evlevel.android.fbxosapi.api.entity.StorageDisk
import fr.evlevel.android.fbxosapi.api.requestdata.FormatDiskData
import fr.evlevel.android.fbxosapi.api.requestdata.PartitionData
import fr.evlevel.android.fbxosapi.api.requestdata.StorageDiskData
import fr.evlevel.android.fbxosapi.service.EvlevelOsService

class StorageRepositoryImpl constructor(
    private val configRepository: FbxConfigurationRepository,
) : StorageRepository {

    /**
     * Loads the box configuration by id on every call and hands it to EvlevelOsService.get, so no
     * client is held by this class.
     */
    private fun getApi(boxId: String): EvlevelOsApi {
        return EvlevelOsService.get(configRepository.loadBoxConfiguration(boxId))
    }

    override suspend fun getDisk(boxId: String, diskId: Long): Disk {
        return getApi(boxId).getStorageDisk(diskId).exec().let {
             StorageDiskToDomainMapper().invoke(it)
        }
    }

    override suspend fun formatDisk(boxId: String, diskId: Long, label: String, type: FileSystemType, tableType: String) {
        // Converts the domain FileSystemType into the API's file system value for the format
        // request.
        val fsType = TypeToDataMapper.invoke(type)
        // valueOf requires tableType to match a TableType constant name exactly (case-sensitive)
        // and throws IllegalArgumentException otherwise. The file system type itself comes from
        // type.
        val storageTableType: StorageDisk.TableType = StorageDisk.TableType.valueOf(tableType)
        // Bundles label, table type and file system type into the body sent with formatDisk.
        val formatData = FormatDiskData(label, storageTableType, fsType)
        getApi(boxId).formatDisk(diskId, formatData).exec()
    }

    override suspend fun getDiskConfigurationAdvice(
        boxId: String,
        diskId: Long,
        baseUnit: Long?,
        forceDefaults: Boolean?
    ): DiskConfigurationAdvice? {
        // baseUnit and forceDefaults are passed through unchanged, nulls included. A null response
        // yields null; anything else is mapped to DiskConfigurationAdvice.
        return getApi(boxId).getDiskConfigurationAdvice(
            diskId,
            baseUnit,
            forceDefaults
        ).exec()?.let {
           DiskConfigurationAdviceToDomain().invoke(it)
        }
    }

    override suspend fun ejectStorageDisk(boxId: String, diskId: Long): List<Partition> {
        // The eject response is a disk, which StorageDiskToPartitionDomainMapper turns into that
        // disk's partition list.
        return getApi(boxId).ejectStorageDisk(
            diskId,
            StorageDiskData.Eject
            ).exec().let {
            StorageDiskToPartitionDomainMapper().invoke(it)
        }
    }

    override suspend fun mountDiskPartition(boxId: String, partitionId: Long) {
        // Mount and unmount share one endpoint shape and differ only in the PartitionData value
        // sent.
        getApi(boxId).mountDiskPartition(partitionId, PartitionData.Mount).exec()
    }

    override suspend fun unmountDiskPartition(boxId: String, partitionId: Long) {
        getApi(boxId).unmountDiskPartition(partitionId, PartitionData.Unmount).exec()
    }

    override suspend fun getStorageList(boxId: String): List<Partition> {
        // Each disk maps to its own partition list, and flatten joins them in disk order. For
        // example, disks mapped to 2 and 1 partitions give 3 entries, and a disk mapped to an
        // empty list adds none.
        return getApi(boxId).getStorageDisks()
            .exec()
            .map {
                StorageDiskToPartitionDomainMapper().invoke(it)
            }
            .flatten()
    }
}
