/*
 * Derives a RAID type's disk constraint from its limits. A type with maxDisks 1 is single-disk;
 * any other becomes multi-disk with its minDisks, so minDisks 3 gives MultiDisk(3).
 */
package downloadapp.presentation.common.mapper

import downloadapp.domain.common.model.RaidType
import downloadapp.presentation.common.model.RaidType as Presentation

class ConstraintMapper : (RaidType) -> Presentation.Constraint {
    override fun invoke(type: RaidType): Presentation.Constraint {
        return if (type.maxDisks == 1) Presentation.Constraint.SingleDisk else Presentation.Constraint.MultiDisk(type.minDisks)
    }
}
