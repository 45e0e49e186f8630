/*
 * Shows a screen asking whether the box's own screen works, hands view binding to a view holder,
 * and turns each route event from the view model into navigation to the Wi-Fi connection help,
 * passing along the box type this screen received.
 */
package common.presentation.pairing.help.wifi.boxscreen.ui

import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import common.presentation.pairing.help.wifi.boxscreen.viewmodel.WifiHelpBoxScreenConfirmationViewModel

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe

import kotlin.reflect.KClass

class WifiHelpBoxScreenConfirmationFragment : Hilt_WifiHelpBoxScreenConfirmationFragment() {

    private val args: WifiHelpBoxScreenConfirmationFragmentArgs by navArgs()
    private val viewModel: WifiHelpBoxScreenConfirmationViewModel by viewModels()

    override val fragmentLayout: Int
        get() = R.layout.wifi_help_confirm_box_screen_fragment
    /**
     * Screen tracking is delegated to the view model, which receives the class to report.
     */
    override val setCurrentScreen: (clazz: KClass<out Any>) -> Unit
        get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.pairing_add_evlevel_title, true)
        // The holder is not kept in a field; it is built on each init, tied to the current view
        // and its lifecycle owner.
        WifiHelpBoxScreenConfirmationViewHolder(
            containerView,
            viewLifecycleOwner,
            viewModel
        )
        // Observing with the view's lifecycle owner drops the observer when the view is destroyed,
        // so a recreated view does not register twice.
        viewModel.route.observe(viewLifecycleOwner) { route ->
            val isLcdWorking = when (route) {
                WifiHelpBoxScreenConfirmationViewModel.Route.SCAN -> true
                WifiHelpBoxScreenConfirmationViewModel.Route.CUSTOMER_ACCOUNT -> false
            }
            // wifiData is not passed, so it keeps its null default.
            navigateSafe(
                WifiHelpBoxScreenConfirmationFragmentDirections
                    .actionWifiHelpBoxScreenConfirmationToHelpConnectBoxWifi(
                        boxType = args.boxType,
                        isLcdWorking = isLcdWorking
                    )
            )
        }
    }
}
