/*
 * Summarises a StorageDisk as a domain Disk, with mapped type and state and partition counts
 * derived from its partition list.
 */
package downloadapp.data.files.mapper

import downloadapp.domain.file.model.Disk

import fr.evlevel.android.fbxosapi.api.entity.DiskPartition
import fr.evlevel.android.fbxosapi.api.entity.StorageDisk

internal class StorageDiskToDomainMapper : (StorageDisk) -> Disk {
    /**
     * This mapper and the state mapper below are created once per instance and reused on each
     * invoke.
     */
    private val diskTypeMapper = DiskTypeToDomainMapper()
    private val diskStateMapper = DiskStateToDomainMapper()
    override fun invoke(model: StorageDisk): Disk {
        // A null partition list yields 0 for both counts. Three partitions with two of them
        // mounted give availablePartitionsCount 2 and partitionCount 3.
        return Disk(
            id = model.id,
            type = diskTypeMapper(model.type),
            availablePartitionsCount = model.partitions?.count { it.state == DiskPartition.State.mounted } ?: 0,
            partitionCount = model.partitions?.size ?: 0,
            state = diskStateMapper(model.state)
        )
    }
}
