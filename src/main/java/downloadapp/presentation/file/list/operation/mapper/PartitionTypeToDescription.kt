package downloadapp.presentation.file.list.operation.mapper

import downloadapp.presentation.file.common.model.Disk.Type
import fr.evlevel.download.R

class PartitionTypeToDescription : (Type) -> Int {

    override fun invoke(type: Type): Int {
        // SATA and RAID both fall to the else branch and share the external description.
        return when (type) {
            Type.INTERNAL -> R.string.storage_type_description_internal
            Type.USB -> R.string.storage_type_description_usb
            else -> R.string.storage_type_description_external
        }
    }
}
