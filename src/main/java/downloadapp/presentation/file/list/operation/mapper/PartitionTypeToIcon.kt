package downloadapp.presentation.file.list.operation.mapper

import downloadapp.presentation.file.common.model.Disk.Type
import fr.evlevel.download.R

class PartitionTypeToIcon : (Type) -> Int {

    override fun invoke(type: Type): Int {
        // No else branch, so adding a disk type breaks compilation until it gets an icon.
        return when (type) {
            Type.Internal -> R.drawable.ic_server_revolution_off
            Type.Usb -> R.drawable.ic_usb
            Type.Sata -> R.drawable.ic_sata
            Type.Raid -> R.drawable.ic_raid
        }
    }
}
