/*
 * Decides and opens the first screen of the app. On init it builds the view holder and observes
 * the view model's route. It then passes any update or onboarding result delivered back to this
 * fragment to the view model, and only after that calls fetchRoute. Each StartRoute the view model
 * emits is mapped to a navigation action and followed with navigateSafe.
 */
package downloadapp.presentation.start.router.ui

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import common.presentation.pairing.password.prompt.model.PasswordAction
import common.presentation.update.auto.model.UpdateResult
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.start.common.model.StartRoute
import downloadapp.presentation.start.router.viewmodel.StartupRouterViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.lib.ui.core.extension.navigation.navigationResult

/**
 * Fragment used to initialize the app.
 */
@AndroidEntryPoint
class StartupRouterFragment : Hilt_StartupRouterFragment() {

    /**
     * Parsed lazily from the fragment arguments; isFromLauncher is false when the caller did not
     * set it.
     */
    private val args: StartupRouterFragmentArgs by navArgs()

    override val fragmentLayout: Int = R.layout.router_fragment
    override val useDefaultAppBar = false

    /**
     * Scoped to this fragment, so the same view model instance is kept across configuration
     * changes while the fragment lives.
     */
    private val viewModel by viewModels<StartupRouterViewModel>()

    override fun init(savedInstanceState: Bundle?) {

        // Initialize the views
        StartupRouterViewHolder(containerView, args.isFromLauncher)

        // Observe actions requested by the router fetch action
        viewModel.route.observe(viewLifecycleOwner, ::onRouteRequest)

        // Any update result other than SUCCESS is reported to the view model as skipped. The
        // results are read before the fetch, which routes from the current box that a skip clears.
        navigationResult<UpdateResult>("x-StartupRouterFragment-update-result-key")?.value?.let(::onUpdateResult)

        // Onboarding results are also read before fetchRoute, and only a cancelled onboarding is
        // reported as skipped.
        navigationResult<Int>("x-StartupRouterFragment-onboarding-result-key")?.value?.let(::onOnboardingResult)

        // Kick-off the fetch action
        viewModel.fetchRoute()
    }

    /**
     * Navigate to the requested route
     */
    private fun onRouteRequest(route: StartRoute) {
        // The when is used as an expression without else, so it must cover every StartRoute case;
        // a new route type will not compile until a branch is added here.
        val action: NavDirections = when (route) {

            is StartRoute.Pairing -> ActionOnlyNavDirections(R.id.actionRouterToFirstLaunch)

            is StartRoute.BoxRoute.Update -> StartupRouterFragmentDirections.actionRouterToUpdate(route.box)
            is StartRoute.BoxRoute.Permission -> StartupRouterFragmentDirections.actionRouterToPassword(
                route.boxId,
                PasswordAction.Login
            )
            is StartRoute.BoxRoute.StorageSetup.NoDisk -> StartupRouterFragmentDirections.actionRouterToOnboardingNoDisk(
                route.boxId
            )
            is StartRoute.BoxRoute.StorageSetup.MountPartitions -> StartupRouterFragmentDirections.actionRouterToOnboardingPartitions(
                route.boxId
            )
            is StartRoute.BoxRoute.StorageSetup.ConfigureDisk -> StartupRouterFragmentDirections.actionRouterToOnboardingDiskSetup(
                route.boxId
            )

            is StartRoute.BoxRoute.Home -> StartupRouterFragmentDirections.actionRouterToMain(
                boxId = route.boxId,
                startPath = null,
                startPathEncoded = false
            )

            // BoxList is matched by equality rather than with is, since it is a single object and
            // not a class.
            StartRoute.BoxList -> StartupRouterFragmentDirections.actionRouterToBoxList(true)

        }

        // Navigate
        navigateSafe(action)
    }

    /**
     * Runs only when a result was delivered; SUCCESS leaves the view model untouched, so the next
     * fetch routes as it normally would.
     */
    private fun onUpdateResult(result: UpdateResult) {
        if (result != UpdateResult.SUCCESS) {
            viewModel.onUpdateSkipped()
        }
    }

    /**
     * Only Activity.RESULT_CANCELED counts as a skip; RESULT_OK or any other code is ignored.
     */
    private fun onOnboardingResult(result: Int) {
        if (result == Activity.RESULT_CANCELED) {
            viewModel.onOnboardingSkipped()
        }
    }
}
