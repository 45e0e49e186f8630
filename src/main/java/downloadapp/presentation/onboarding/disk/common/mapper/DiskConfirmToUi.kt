/*
 * Turns a selected partition into what the disk confirmation screen shows: an image picked by disk
 * type, a formatted size and the partition label.
 */
package downloadapp.presentation.onboarding.disk.common.mapper

import common.presentation.common.mapper.SizeToUiMapper

import downloadapp.presentation.file.common.model.Disk
import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition
import downloadapp.presentation.onboarding.disk.common.model.DiskConfirmUi

import fr.evlevel.download.R

class DiskConfirmToUi : (DiskSelectionPartition) -> DiskConfirmUi {

    /**
     * For example, a Disk.Type.USB partition gets img_usb. Any type other than USB, SATA or RAID
     * falls back to img_partition. The size comes from the selection, not from the partition, and
     * the size mapper is built again on every call.
     */
    override fun invoke(diskSelectionPartition: DiskSelectionPartition) = with(diskSelectionPartition.partition) {

        DiskConfirmUi(
            image = when (disk.type) {
                Disk.Type.USB -> R.drawable.img_usb
                Disk.Type.SATA -> R.drawable.img_sata
                Disk.Type.RAID -> R.drawable.img_raid
                else -> R.drawable.img_partition
            },
            size = SizeToUiMapper(true, 3).invoke(diskSelectionPartition.size),
            name = label
        )
    }

}
