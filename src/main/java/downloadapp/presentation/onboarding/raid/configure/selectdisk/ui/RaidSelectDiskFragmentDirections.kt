/*
 * Factories for the three navigation actions leaving the RAID disk selection screen, each wrapping
 * its arguments in an action class returned as NavDirections; the private constructor leaves only
 * these companion functions usable.
 */
package downloadapp.presentation.onboarding.raid.configure.selectdisk.ui

import androidx.navigation.NavDirections

import downloadapp.presentation.onboarding.raid.common.model.RaidConfiguration
import downloadapp.presentation.onboarding.raid.configure.common.model.RaidCandidate

import fr.evlevel.lib.ui.components.picker.model.PickerUi

/**
 * The actions leaving the RAID disk selection screen; their classes stand beside this one.
 */
class RaidSelectDiskFragmentDirections private constructor() {
    companion object {
        /**
         * Carries the whole RAID configuration, with the box id, to the format warning.
         */
        fun actionRaidSelectDiskToRaidFormatWarning(boxId: String, raidConfig: RaidConfiguration): NavDirections =
            ActionRaidSelectDiskToRaidFormatWarning(boxId, raidConfig)

        /**
         * Takes one candidate disk instead of a configuration.
         */
        fun actionRaidSelectDiskToRaidSingleDisk(boxId: String, disk: RaidCandidate): NavDirections =
            ActionRaidSelectDiskToRaidSingleDisk(boxId, disk)

        fun actionRaidSelectDiskToRaidTypePicker(pickerUi: PickerUi): NavDirections =
            ActionRaidSelectDiskToRaidTypePicker(pickerUi)
    }
}
