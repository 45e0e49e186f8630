/*
 * Picks the drawable shown for each disk type. The when has no else branch, so if a disk type is
 * added, this file must be updated before it compiles.
 */
package downloadapp.presentation.common.mapper

import downloadapp.presentation.file.common.model.Disk

import fr.evlevel.download.R

class DiskTypeToIconMapper : (Disk.Type) -> Int {
    override fun invoke(type: Disk.Type): Int {
        return when (type) {
            Disk.Type.INTERNAL -> R.drawable.ic_server_revolution_off
            Disk.Type.USB -> R.drawable.ic_usb
            Disk.Type.SATA -> R.drawable.ic_sata
            Disk.Type.RAID -> R.drawable.ic_raid
        }
    }
}
