/*
 * Turns the presentation main-storage state into the title, image, formatted size and label shown
 * on the set-default disk screen. Both the title and the skip option follow hasMainStorage, and
 * the image follows the disk type.
 */
package downloadapp.presentation.onboarding.disk.diskdefault.mapper

import common.presentation.common.mapper.SizeToUiMapper

import downloadapp.presentation.file.common.model.Disk
import downloadapp.presentation.onboarding.disk.diskdefault.model.DiskSetDefaultUi
import downloadapp.presentation.onboarding.disk.diskdefault.model.PartitionMainStorageState

import fr.evlevel.download.R

object PartitionMainStorageStateToUi :
    (PartitionMainStorageState) -> DiskSetDefaultUi {

    override fun invoke(
        diskSelectionPartition: PartitionMainStorageState
    ): DiskSetDefaultUi {
        return diskSelectionPartition.let {
            // With a main storage the default title is shown along with skip, and without one the
            // not-set title is shown and skip is hidden.
            val titleStringId = when (diskSelectionPartition.hasMainStorage) {
                true -> R.string.onboarding_disk_default_title
                false -> R.string.onboarding_disk_default_title_not_set
            }
            val partition = diskSelectionPartition.partition
            val imageResId = partition.let {
                // SATA, RAID and USB disks each get their own image, and any other type falls back
                // to the generic partition image.
                when (partition.partition.disk.type) {
                    Disk.Type.SATA -> R.drawable.img_sata
                    Disk.Type.RAID -> R.drawable.img_raid
                    Disk.Type.USB -> R.drawable.img_usb
                    else -> R.drawable.img_partition
                }
            }
            // The size is the free-plus-used total built by the presentation mapper, formatted by
            // SizeToUiMapper, and the name is the partition label.
            DiskSetDefaultUi(
                titleRes = titleStringId,
                image = imageResId,
                size = SizeToUiMapper()(partition.size),
                name = partition.partition.label,
                showSkip = diskSelectionPartition.hasMainStorage
            )
        }
    }
}
