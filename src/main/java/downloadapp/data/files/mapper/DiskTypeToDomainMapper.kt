/*
 * Maps a nullable library disk type to the domain Disk.Type.
 */
package downloadapp.data.files.mapper

import downloadapp.domain.file.model.Disk
import fr.evlevel.android.fbxosapi.api.entity.StorageDisk

class DiskTypeToDomainMapper : (StorageDisk.Type?) -> Disk.Type {
    /**
     * Both null and any type not listed here fall back to UNKNOWN through the else branch.
     */
    override fun invoke(type: StorageDisk.Type?) = when (type) {
        null -> Disk.Type.UNKNOWN
        StorageDisk.Type.sata -> Disk.Type.SATA
        StorageDisk.Type.usb -> Disk.Type.USB
        StorageDisk.Type.internal -> Disk.Type.INTERNAL
        StorageDisk.Type.raid -> Disk.Type.RAID
        else -> Disk.Type.UNKNOWN
    }
}
