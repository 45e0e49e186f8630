/*
 * Builds the header label for a disk. The label starts from the string resource of the disk's type
 * and is wrapped in an indexed label when an index is given.
 */
package downloadapp.presentation.common.mapper

import downloadapp.presentation.file.common.model.Disk

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

class DiskTypeToLabel : (Disk.Type, Int?) -> ParametricStringUi {
    override fun invoke(type: Disk.Type, index: Int?): ParametricStringUi {
        val diskType = ParametricStringUi(
            ParametricStringUi.StringResource(when (type) {
                Disk.Type.INTERNAL -> R.string.partition_disk_type_header_internal
                Disk.Type.USB -> R.string.partition_disk_type_header_usb
                Disk.Type.SATA -> R.string.partition_disk_type_header_sata
                Disk.Type.RAID -> R.string.partition_disk_type_header_raid
            }),
            emptyList(),
            false
        )

        // With an index such as 2, the type label and the number become the two arguments of the
        // indexed string; with null, the plain type label is returned.
        return index?.let {
            ParametricStringUi(ParametricStringUi.StringResource(R.string.file_partition_disk_label_indexed), listOf(diskType, it), false)
        } ?: diskType
    }
}
