/*
 * Drives a box discovery screen: the view model publishes a Route, and the fragment turns each one
 * into a navigation action. The authorization route forwards the boxId this screen received as its
 * own navigation argument. The not-found route opens a destination whose outcome comes back as an
 * Int under a shared result key. That result either restarts discovery in the view model or pops
 * this screen off the back stack.
 */
package common.presentation.pairing.password.discovery.ui

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import common.presentation.pairing.password.discovery.model.Route
import common.presentation.pairing.password.discovery.viewmodel.PasswordBoxDiscoveryViewModel
import dagger.hilt.android.AndroidEntryPoint
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.dialogNavigationResult
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import kotlin.reflect.KClass

@AndroidEntryPoint
internal class PasswordBoxDiscoveryFragment : Hilt_PasswordBoxDiscoveryFragment() {

    override val fragmentLayout = R.layout.pairing_box_discovery_fragment
    private val viewModel by viewModels<PasswordBoxDiscoveryViewModel>()
    private val args by navArgs<PasswordBoxDiscoveryFragmentArgs>()

    /**
     * Screen tracking is handed to the view model by exposing its setCurrentScreen as a function
     * reference.
     */
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.password_reset_title, true)

        // Observing with viewLifecycleOwner ties route handling to the view's lifetime, so routes
        // stop being delivered once the view is destroyed.
        viewModel.route.observe(viewLifecycleOwner, ::goTo)

        // This key equals the default resultKey that the not-found action passes to its
        // destination.
        dialogNavigationResult<Int>(
            R.id.passwordBoxDiscovery,
            this,
            "password-reset-box-not-found-result"
        ).observe(viewLifecycleOwner) { boxNotFoundDialogResult ->
            // RESULT_OK retries the discovery, RESULT_CANCELED leaves the screen
            when (boxNotFoundDialogResult) {
                Activity.RESULT_OK -> {
                    // Any other value is ignored, leaving the screen as is.
                    viewModel.startBoxDiscovery()
                }
                Activity.RESULT_CANCELED -> {
                    findNavController().popBackStack()
                }
            }
        }
    }

    private fun goTo(route: Route) {
        navigateSafe(
            when (route) {
                Route.PASSWORD_AUTHORIZATION -> PasswordBoxDiscoveryFragmentDirections.actionPasswordBoxDiscoveryToPasswordAuthorize(
                    boxId = args.boxId
                )
                Route.NOT_FOUND -> PasswordBoxDiscoveryFragmentDirections.actionPasswordBoxDiscoveryToPasswordBoxNotFound()
            }
        )
    }
}
