/*
 * Hosts the box confirmation step of Wi-Fi help pairing. init sets the toolbar, builds a view
 * holder from the container view and the view model, then observes two view model streams. A quit
 * emission pops the back stack, and a route emission is turned into a navigation direction.
 */
package common.presentation.pairing.help.wifi.confirm.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import common.presentation.pairing.help.wifi.confirm.viewmodel.WifiHelpBoxConfirmationViewModel
import dagger.hilt.android.AndroidEntryPoint
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import kotlin.reflect.KClass

@AndroidEntryPoint
class WifiHelpBoxConfirmationFragment :
    Hilt_WifiHelpBoxConfirmationFragment() {

    override val fragmentLayout: Int = R.layout.help_wifi_confirmation
    private val viewModel by viewModels<WifiHelpBoxConfirmationViewModel>()
    /**
     * Screen reporting is forwarded to the view model through a function reference.
     */
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.pairing_add_evlevel_title, true)
        // The holder is not stored; only its construction is relied on here.
        WifiHelpBoxConfirmationViewHolder(containerView, viewModel)

        // The emitted value is ignored; every emission pops the back stack.
        viewModel.quit.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }

        viewModel.route.observe(viewLifecycleOwner, ::onRoute)
    }

    private fun onRoute(route: WifiHelpBoxConfirmationViewModel.Route) {
        // Used as an expression without else, so each Route subtype needs its own branch here.
        val direction = when (route) {
            is WifiHelpBoxConfirmationViewModel.Route.Scan -> {
                // The Scan route carries boxType and isLcdWorking into the connect step.
                WifiHelpBoxConfirmationFragmentDirections.actionBoxConfirmToConnect(
                    route.boxType, route.isLcdWorking
                )
            }
            is WifiHelpBoxConfirmationViewModel.Route.ScreenConfirmation -> {
                WifiHelpBoxConfirmationFragmentDirections.actionHelpConfirmBoxChoiceToWifiHelpBoxScreenConfirmation(
                    route.boxType
                )
            }
        }

        navigateSafe(direction)
    }
}
