/*
 * Builds one picker entry for a RAID type and enables it only when the available disk count meets
 * the type's constraint. A disabled entry swaps its title for a plural message that names the type
 * and the number of disks it needs.
 */
package downloadapp.presentation.onboarding.raid.configure.selectdisk.mapper

import android.content.Context

import downloadapp.presentation.common.mapper.RaidTypeToUi
import downloadapp.presentation.common.model.RaidType
import downloadapp.presentation.onboarding.raid.configure.selectdisk.model.RaidTypePickerResult

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.picker.model.PickerChoiceUi

class ChoiceMapper(
    private val context: Context,
) : Function2<RaidType, Int, PickerChoiceUi> {

    private val titleMapper = RaidTypeToUi()

    override fun invoke(type: RaidType, diskCount: Int): PickerChoiceUi {
        // MultiDisk needs at least minDiskCount disks, and SingleDisk needs any disk. For example,
        // minDiskCount 3 with 2 disks gives false.
        val isEnabled = when (val constraint = type.constraint) {
            is RaidType.Constraint.MultiDisk -> diskCount >= constraint.minDiskCount
            RaidType.Constraint.SingleDisk -> diskCount > 0
        }

        val title = context.getString(titleMapper(type))
        val disabledReason = if (isEnabled) {
            null
        } else {
            // This repeats the split used for isEnabled, with SingleDisk counted as one disk, so
            // the quantity-1 plural is chosen and the message asks for one disk.
            val requiredCount = when (val constraint = type.constraint) {
                is RaidType.Constraint.MultiDisk -> constraint.minDiskCount
                RaidType.Constraint.SingleDisk -> 1
            }
            context.resources.getQuantityString(
                R.plurals.onboarding_raid_type_picker_choice_disabled,
                requiredCount,
                title,
                requiredCount,
            )
        }
        return PickerChoiceUi(
            title = disabledReason ?: title,
            description = null,
            value = RaidTypePickerResult.SelectRaidType(raidType = type.type),
            isEnabled = isEnabled,
        )
    }

}
