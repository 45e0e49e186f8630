/*
 * Maps a disk type to the drawable resource id used for its image.
 */
package downloadapp.presentation.onboarding.common.mapper

import downloadapp.presentation.file.common.model.Disk

import fr.evlevel.download.R

class DiskTypeToImage : (Disk.Type) -> Int {
    /**
     * USB, SATA and RAID each get their own image; every other type falls back to the partition
     * image.
     */
    override fun invoke(type: Disk.Type): Int =
        when (type) {
            Disk.Type.USB -> R.drawable.img_usb
            Disk.Type.SATA -> R.drawable.img_sata
            Disk.Type.RAID -> R.drawable.img_raid
            else -> R.drawable.img_partition
        }
}
