/*
 * Translates the domain disk type into the presentation enum one to one for INTERNAL, USB, SATA
 * and RAID. Any other value makes invoke throw a plain Exception, so callers must pass only these
 * four or catch it.
 */
package downloadapp.presentation.file.common.mapper

import downloadapp.presentation.file.common.model.Disk
import downloadapp.domain.file.model.Disk as DiskModel

class DiskTypeToPresentationMapper : (DiskModel.Type) -> Disk.Type {

    override fun invoke(type: DiskModel.Type) =
        when (type) {
            DiskModel.Type.INTERNAL -> Disk.Type.INTERNAL
            DiskModel.Type.USB -> Disk.Type.USB
            DiskModel.Type.SATA -> Disk.Type.SATA
            DiskModel.Type.RAID -> Disk.Type.RAID
            else -> throw Exception("Unsupported storage Type")
        }
}
