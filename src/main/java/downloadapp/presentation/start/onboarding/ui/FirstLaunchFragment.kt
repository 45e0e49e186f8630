/*
 * Shows the first-launch screen and forwards the user to pairing or the box list. init builds a
 * FirstLaunchViewHolder over the layout and the view model, then observes the view model's route,
 * turning each route into NavDirections passed to navigateSafe. Screen tracking is delegated to
 * the same view model.
 */
package downloadapp.presentation.start.onboarding.ui

import android.os.Bundle

import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import dagger.hilt.android.AndroidEntryPoint

import downloadapp.presentation.start.onboarding.model.Route
import downloadapp.presentation.start.onboarding.viewmodel.FirstLaunchViewModel

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe

import kotlin.reflect.KClass

@AndroidEntryPoint
class FirstLaunchFragment : Hilt_FirstLaunchFragment() {

    private val viewModel: FirstLaunchViewModel by viewModels()
    /**
     * Passes the view model's method as a reference, so calls go straight to it.
     */
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen
    override val bottomInsetViewId = R.id.firstLaunchStart
    override val useDefaultAppBar = false

    @get:LayoutRes
    override val fragmentLayout: Int
        get() = R.layout.first_launch_fragment

    override fun init(savedInstanceState: Bundle?) {
        // withoutAnimation is true when the fragment is restored from saved state.
        FirstLaunchViewHolder(
                containerView = containerView,
                owner = viewLifecycleOwner,
                viewModel = viewModel,
                withoutAnimation = savedInstanceState != null,
            )
        // Observed with the view lifecycle, so the observer stops when the view is destroyed and a
        // recreated view registers afresh.
        viewModel.route.observe(viewLifecycleOwner) { route ->
            val directions: NavDirections = when (route) {
                // Pairing needs no arguments, so a bare action id is enough. The box list opens
                // as the root: this screen leaves the back stack.
                Route.Pairing -> ActionOnlyNavDirections(R.id.actionFirstLaunchToPairing)
                is Route.BoxList -> FirstLaunchFragmentDirections.actionRouterToBoxList(
                    knownBoxes = route.knownBoxes,
                    isRoot = true,
                )
            }
            navigateSafe(directions)
        }
    }
}
