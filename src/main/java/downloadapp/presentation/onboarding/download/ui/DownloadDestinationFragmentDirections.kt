/*
 * Factories for the navigation actions leaving the download destination screen: one carries the
 * USB advice to show, the other the chosen partition.
 */
package downloadapp.presentation.onboarding.download.ui

import androidx.navigation.NavDirections

import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition

import fr.evlevel.lib.ui.components.advice.model.AdviceUi

/**
 * The actions leaving the download destination screen; their classes stand beside this one.
 */
class DownloadDestinationFragmentDirections private constructor() {
    companion object {
        /**
         * Each factory only passes its argument to the action's constructor and returns it typed
         * as NavDirections.
         */
        fun actionDownloadDestinationToUsbAdvice(adviceUi: AdviceUi): NavDirections =
            ActionDownloadDestinationToUsbAdvice(adviceUi)

        fun actionDownloadDestinationToDiskSetupDone(partition: DiskSelectionPartition): NavDirections =
            ActionDownloadDestinationToDiskSetupDone(partition)
    }
}
