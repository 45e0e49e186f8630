/*
 * Wires the USB mode onboarding screen to its view model: it gets the view binding for the given
 * view, then turns a tap on either of its two buttons into a UsbMode written to _selectedMode,
 * which observers read through selectedMode.
 */
package downloadapp.presentation.onboarding.disk.usbmode.ui

import android.view.View

import downloadapp.presentation.onboarding.disk.usbmode.model.UsbMode
import downloadapp.presentation.onboarding.disk.usbmode.viewmodel.UsbModeViewModel

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.OnboardingUsbModeFragmentBinding

class UsbModeViewHolder(
    override val containerView: View,
    viewModel: UsbModeViewModel,
) : LayoutContainer {

    init {
        // Reuse the binding cached on the view, or bind it once and cache it
        val binding = containerView.getTag(R.id.view_binding) as? OnboardingUsbModeFragmentBinding
            ?: (OnboardingUsbModeFragmentBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, containerView) as OnboardingUsbModeFragmentBinding).also {
                // Caching under R.id.view_binding lets a later holder for the same view skip the
                // reflective lookup of the static bind method.
                containerView.setTag(R.id.view_binding, it)
            }

        binding.apply {
            onboardingUsbModePermanentButton.setOnClickListener {
                // A tap only records the choice; anything that follows is up to whoever observes
                // selectedMode.
                viewModel._selectedMode.value = UsbMode.PERMANENT
            }

            onboardingUsbModeTemporaryButton.setOnClickListener {
                viewModel._selectedMode.value = UsbMode.TEMPORARY
            }
        }
    }
}
