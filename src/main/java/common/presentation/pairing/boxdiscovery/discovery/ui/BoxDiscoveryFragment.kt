/*
 * Shows the box discovery screen and turns each Route emitted by the view model into a navigation
 * step. The view model's route LiveData drives goTo. The action picked in the not-found dialog is
 * passed back into the view model's onAction, and any new route it emits returns through goTo.
 * Both observers are bound to the view lifecycle, so they are registered again each time init runs
 * for a new view.
 */
package common.presentation.pairing.boxdiscovery.discovery.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import common.presentation.pairing.boxdiscovery.discovery.model.FailedDiscoveryAction
import common.presentation.pairing.boxdiscovery.discovery.model.Route
import common.presentation.pairing.boxdiscovery.discovery.viewmodel.BoxDiscoveryViewModel
import dagger.hilt.android.AndroidEntryPoint
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.dialogNavigationResult
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import kotlin.reflect.KClass

@AndroidEntryPoint
class BoxDiscoveryFragment : Hilt_BoxDiscoveryFragment() {

    private val args: BoxDiscoveryFragmentArgs by navArgs()
    private val viewModel: BoxDiscoveryViewModel by viewModels()

    override val fragmentLayout: Int
        get() = R.layout.pairing_box_discovery_fragment

    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.pairing_add_evlevel_title, true)

        viewModel.route.observe(viewLifecycleOwner, ::goTo)
        // Reads a FailedDiscoveryAction delivered to the boxDiscovery back stack entry under this
        // string key, so the dialog must publish its result under the same key.
        dialogNavigationResult<FailedDiscoveryAction>(R.id.boxDiscovery, this, "box-not-found-result")
            .observe(viewLifecycleOwner, viewModel::onAction)
    }

    private fun goTo(route: Route) {
        when (route) {
            // Quit leaves by popping this screen off the back stack rather than navigating to a
            // new destination.
            Route.Quit -> {
                findNavController().popBackStack()
            }
            Route.NotFound -> {
                // Both forward destinations receive args.boxType, taken from this screen's own
                // navigation arguments.
                navigateSafe(
                    BoxDiscoveryFragmentDirections.actionBoxDiscoveryToBoxNotDiscovered(
                        args.boxType
                    )
                )
            }
            is Route.Discovered -> {
                navigateSafe(
                    BoxDiscoveryFragmentDirections.actionBoxDiscoveryToBoxDiscovered(
                        route.box,
                        args.boxType
                    )
                )
            }
        }
    }
}
