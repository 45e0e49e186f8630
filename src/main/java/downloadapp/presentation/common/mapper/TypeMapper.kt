/*
 * Converts each domain RaidType constant to the presentation type with the same name. The when has
 * no else branch, so a new domain constant must be mapped here before the code compiles.
 */
package downloadapp.presentation.common.mapper

import downloadapp.domain.common.model.RaidType
import downloadapp.presentation.common.model.RaidType as Presentation

class TypeMapper : (RaidType) -> Presentation.Type {
    override fun invoke(type: RaidType): Presentation.Type {
        return when (type) {
            RaidType.BASIC -> Presentation.Type.BASIC
            RaidType.RAID0 -> Presentation.Type.RAID0
            RaidType.RAID1 -> Presentation.Type.RAID1
            RaidType.RAID5 -> Presentation.Type.RAID5
            RaidType.RAID10 -> Presentation.Type.RAID10
        }
    }
}
