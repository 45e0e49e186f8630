/*
 * Validity rule for a selection: a multi-disk type needs at least its minimum number of selected
 * disks, and single-disk needs exactly one.
 */
@file:JvmName("RaidSelectDiskViewModelKt")

package downloadapp.presentation.onboarding.raid.configure.selectdisk.viewmodel

import downloadapp.presentation.common.model.RaidType
import downloadapp.presentation.onboarding.raid.configure.selectdisk.model.RaidSelectDisk

fun RaidSelectDisk.isConstraintValid() = when (val constraint = selectedRaidType.constraint) {
    is RaidType.Constraint.MultiDisk -> selectedDiskCount >= constraint.minDiskCount
    RaidType.Constraint.SingleDisk -> selectedDiskCount == 1
}
