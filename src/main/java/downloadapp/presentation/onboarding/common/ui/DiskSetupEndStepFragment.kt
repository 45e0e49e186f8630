/*
 * Base fragment for the disk setup steps, handling quitting the flow. Quitting is allowed directly
 * only from the done screen; leaving returns to the main destination or, if that is not on the
 * back stack, navigates with endDirections.
 */
package downloadapp.presentation.onboarding.common.ui

import androidx.navigation.NavDirections
import androidx.navigation.findNavController

import dagger.hilt.android.AndroidEntryPoint

import downloadapp.presentation.onboarding.disk.done.ui.DiskSetupDoneFragment

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.dialog.CompatMaterialAlertDialogBuilder
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe

@AndroidEntryPoint
abstract class DiskSetupEndStepFragment : Hilt_DiskSetupEndStepFragment() {

    /**
     * Has to be assigned before quit falls back to navigation, or reading it throws.
     */
    lateinit var endDirections: NavDirections

    override fun showQuitConfirmation(callback: () -> Unit) {
        CompatMaterialAlertDialogBuilder(requireContext(), R.style.Dialog_Destructive)
            .setTitle(R.string.onboarding_setup_end_quit_confirmation_title)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm) { _, _ -> callback() }
            .show()
    }

    /**
     * True only when this instance is the done screen; every other step returns false.
     */
    override fun canQuit() = this is DiskSetupDoneFragment

    override fun quit() {
        val hostNavController = requireActivity().findNavController(R.id.nav_host_fragment)
        // popBackStack returns false when main is not on the back stack; inclusive false keeps
        // main itself.
        if (!hostNavController.popBackStack(R.id.main, inclusive = false)) {
            hostNavController.navigateSafe(endDirections)
        }
    }
}
