/*
 * Picks the drawable shown for a partition from its disk type, one icon per type.
 */
package downloadapp.presentation.file.list.operation.mapper

import downloadapp.presentation.file.common.model.Disk.Type
import fr.evlevel.download.R

class PartitionTypeToIcon : (Type) -> Int {

    override fun invoke(type: Type): Int {
        // With no else branch, each disk type must be listed here.
        return when (type) {
            Type.INTERNAL -> R.drawable.ic_server_revolution_off
            Type.USB -> R.drawable.ic_usb
            Type.SATA -> R.drawable.ic_sata
            Type.RAID -> R.drawable.ic_raid
        }
    }
}
