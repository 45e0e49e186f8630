/*
 * Maps the partitions of one storage disk to domain Partitions, attaching the disk that was
 * converted once at construction.
 */
package downloadapp.data.files.mapper

import android.util.Base64
import downloadapp.domain.file.model.Partition
import fr.evlevel.android.fbxosapi.api.entity.DiskPartition
import fr.evlevel.android.fbxosapi.api.entity.StorageDisk

class DiskPartitionToDomainMapper(storageDisk: StorageDisk) : (DiskPartition) -> Partition {
    /**
     * Converted once, so every partition mapped by this instance shares the same domain disk.
     */
    val storageDomain = StorageDiskToDomainMapper().invoke(storageDisk)

    /**
     * The path arrives Base64-encoded and is decoded to text with the default charset; a null path
     * stays null.
     */
    override fun invoke(diskPartition: DiskPartition): Partition =
        Partition(
            id = diskPartition.id,
            disk = storageDomain,
            state = StateToDomainMapper(diskPartition.state),
            fsType = FsTypeToDomainMapper(diskPartition.fstype),
            label = diskPartition.label,
            path = diskPartition.path?.let { String(Base64.decode(it.toByteArray(), Base64.DEFAULT)) },
            usedBytes = diskPartition.usedBytes,
            freeBytes = diskPartition.freeBytes,
            canEject = diskPartition.ejectable
        )
}
