/*
 * Shows the USB mode choice step of disk setup. A view holder binds the layout to the view model.
 * When the view model's selectedMode emits, the fragment navigates to the format warning screen
 * with the received box id and partition plus the chosen mode.
 */
package downloadapp.presentation.onboarding.disk.usbmode.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.onboarding.disk.usbmode.model.UsbMode
import downloadapp.presentation.onboarding.disk.usbmode.viewmodel.UsbModeViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import kotlin.reflect.KClass

@AndroidEntryPoint
class UsbModeFragment : Hilt_UsbModeFragment() {

    private val viewModel: UsbModeViewModel by viewModels()

    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    private val args by navArgs<UsbModeFragmentArgs>()

    override val fragmentLayout: Int
        get() = R.layout.onboarding_usb_mode_fragment

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.onboarding_disk_setup_title, true)
        UsbModeViewHolder(containerView, viewModel)
        // Tied to the view lifecycle, so observation stops when the view is destroyed; each
        // emission after that triggers one navigation.
        viewModel.selectedMode.observe(viewLifecycleOwner, ::onModeSelected)
    }

    private fun onModeSelected(mode: UsbMode) {
        // boxId and partition are passed on unchanged from this screen's own arguments.
        navigateSafe(
            UsbModeFragmentDirections.actionUsbModeToDiskFormatWarning(
                boxId = args.boxId,
                partition = args.partition,
                usbMode = mode
            )
        )
    }
}
