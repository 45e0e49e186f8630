/*
 * Picks the warning text for a RAID constraint as a resource to be resolved later, not as a
 * finished string.
 */
package downloadapp.presentation.onboarding.raid.configure.selectdisk.mapper

import downloadapp.presentation.common.model.RaidType

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

object WarningTextMapper : Function1<RaidType.Constraint, ParametricStringUi> {

    override fun invoke(constraint: RaidType.Constraint): ParametricStringUi {
        return when (constraint) {
            is RaidType.Constraint.MultiDisk -> {
                val diskCount = constraint.minDiskCount
                // The disk count is both the plural quantity and the only format argument, so a
                // minimum of 2 selects the plural for 2 and inserts 2.
                ParametricStringUi(
                    stringRes = ParametricStringUi.QuantityResource(
                        value = R.plurals.onboarding_raid_create_warning_multi_disk,
                        quantity = diskCount,
                    ),
                    parameters = listOf(diskCount),
                    formattedText = false,
                )
            }

            RaidType.Constraint.SingleDisk -> {
                // No quantity or arguments are needed here, because the single-disk warning is a
                // plain string.
                ParametricStringUi(
                    stringRes = ParametricStringUi.StringResource(
                        value = R.string.onboarding_raid_create_warning_single_disk,
                    ),
                    parameters = emptyList(),
                    formattedText = false,
                )
            }
        }
    }

}
