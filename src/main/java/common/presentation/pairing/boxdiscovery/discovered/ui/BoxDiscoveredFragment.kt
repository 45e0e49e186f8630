/*
 * Runs the discovered-box screen and turns the view model's routes into navigation. During init it
 * attaches a loading and error holder and a view holder to the view model, then observes the view
 * model's routes. Each route becomes a navigation action. It also reads back a navigation result
 * stored under "update-result-key" and tells the view model when that result is anything other
 * than SUCCESS. endDirections must be assigned before a Cancel route arrives, because Cancel
 * navigates to it.
 */
package common.presentation.pairing.boxdiscovery.discovered.ui

import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs

import common.presentation.common.ui.ContentLoadingViewHolder
import common.presentation.pairing.boxdiscovery.discovered.model.Route
import common.presentation.pairing.boxdiscovery.discovered.viewmodel.BoxDiscoveredViewModel
import common.presentation.update.auto.model.UpdateResult

import dagger.hilt.android.AndroidEntryPoint

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.lib.ui.core.extension.navigation.navigationResult

import kotlin.reflect.KClass

@AndroidEntryPoint
class BoxDiscoveredFragment : Hilt_BoxDiscoveredFragment() {
    private val args by navArgs<BoxDiscoveredFragmentArgs>()
    private val viewModel by viewModels<BoxDiscoveredViewModel>()
    /**
     * Set from outside this class. If a Cancel route arrives while it is still unset, reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var endDirections: NavDirections

    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    override val fragmentLayout: Int = R.layout.pairing_box_discovered_fragment

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.pairing_add_evlevel_title, true)

        ContentLoadingViewHolder(
            requireView(),
            null,
            viewLifecycleOwner,
            viewModel.requestStatus
        ).apply {
            // Makes the holder show technical errors that come from requestStatus, not just
            // loading states.
            enableTechnicalError = true
        }
        BoxDiscoveredViewHolder(
            containerView,
            viewLifecycleOwner,
            viewModel
        )
        // Bound to viewLifecycleOwner, so routes stop arriving once the fragment's view is
        // destroyed.
        viewModel.route.observe(
            viewLifecycleOwner,
            ::goToNext
        )
        // If navigationResult returns null, nothing is observed and update outcomes are never
        // passed to the view model.
        navigationResult<UpdateResult>("update-result-key")
            ?.observe(viewLifecycleOwner, ::onUpdateResult)
    }

    private fun goToNext(route: Route) {
        // The when covers every Route subclass, so a new route type will not compile until it gets
        // a branch here.
        val action: NavDirections = when (route) {
            Route.Cancel -> endDirections
            is Route.BoxAction.Authorize -> BoxDiscoveredFragmentDirections.actionBoxDiscoveredFragmentToBoxAuthorization(
                route.box
            )

            is Route.BoxAction.Update -> BoxDiscoveredFragmentDirections.actionBoxDiscoveredToUpdate(route.box)
        }
        navigateSafe(action)
    }

    private fun onUpdateResult(result: UpdateResult) {
        // Only SUCCESS is ignored. Every other UpdateResult value is reported to the view model as
        // a skipped update.
        if (UpdateResult.SUCCESS != result) {
            viewModel.onUpdateSkipped()
        }
    }
}
