/*
 * Shows the USB advice screen and reports it to analytics as "diskAdvice" on every start. On quit
 * it returns to the main destination if main is on the back stack, and otherwise navigates along
 * endDirections.
 */
package downloadapp.presentation.onboarding.usbadvice.ui

import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.findNavController

import dagger.hilt.android.AndroidEntryPoint

import downloadapp.presentation.onboarding.usbadvice.viewmodel.UsbAdviceViewModel

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.advice.ui.AdviceFragment
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe

@AndroidEntryPoint
class UsbAdviceFragment : Hilt_UsbAdviceFragment() {
    private val usbAdviceViewModel by viewModels<UsbAdviceViewModel>()
    /**
     * Must be assigned before quit runs without main on the back stack, because reading it unset
     * throws.
     */
    lateinit var endDirections: NavDirections


    override fun onStart() {
        super.onStart()
        usbAdviceViewModel.statUseCase.repository.setCurrentScreen(UsbAdviceFragment::class, "diskAdvice")
    }

    override fun quit() {
        with(requireActivity().findNavController(R.id.nav_host_fragment)) {
            if (!popBackStack(R.id.main, false)) navigateSafe(endDirections)
        }
    }
}
