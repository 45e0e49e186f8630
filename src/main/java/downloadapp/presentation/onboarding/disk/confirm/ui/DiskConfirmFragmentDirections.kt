/*
 * Factories for the two navigation actions leaving the disk confirm screen, each building its
 * action from the box id and chosen partition; the private constructor leaves only these companion
 * functions usable.
 */
package downloadapp.presentation.onboarding.disk.confirm.ui

import androidx.navigation.NavDirections

import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition
import downloadapp.presentation.onboarding.disk.usbmode.model.UsbMode

/**
 * The actions leaving the disk confirm screen; their classes stand beside this one.
 */
class DiskConfirmFragmentDirections private constructor() {
    companion object {
        /**
         * usbMode defaults to null, so this action can be built with no USB mode chosen.
         */
        fun actionDiskConfirmToDiskFormatWarning(
            boxId: String,
            partition: DiskSelectionPartition,
            usbMode: UsbMode? = null,
        ): NavDirections = ActionDiskConfirmToDiskFormatWarning(boxId, partition, usbMode)

        fun actionDiskConfirmToUsbMode(boxId: String, partition: DiskSelectionPartition): NavDirections =
            ActionDiskConfirmToUsbMode(boxId, partition)
    }
}
