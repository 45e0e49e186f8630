package downloadapp.presentation.file.list.operation.mapper

import downloadapp.presentation.file.common.model.Disk.Type
import fr.evlevel.download.R

class PartitionTypeToDescription : (Type) -> Int {

    override fun invoke(type: Type): Int {
        // Sata and Raid both fall to the else branch and share the external description.
        return when (type) {
            Type.Internal -> R.string.storage_type_description_internal
            Type.Usb -> R.string.storage_type_description_usb
            else -> R.string.storage_type_description_external
        }
    }
}
