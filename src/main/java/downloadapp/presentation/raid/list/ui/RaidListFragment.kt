/*
 * Runs the raid list screen for one box. It sets the toolbar, attaches the list holder and two
 * loading holders to the view model's LiveData, and turns route events into navigation. The boxId
 * from the navigation args is passed on to the create-raid and details destinations. Polling is
 * started from the request status observer, so it waits until loading reports DONE.
 */
package downloadapp.presentation.raid.list.ui

import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs

import common.presentation.common.model.RequestStatus
import common.presentation.common.ui.BlockingActionLoadingViewHolder
import common.presentation.common.ui.ContentLoadingViewHolder

import dagger.hilt.android.AndroidEntryPoint

import downloadapp.presentation.main.ui.BottomBarFragmentDirections
import downloadapp.presentation.raid.list.model.Route
import downloadapp.presentation.raid.list.viewmodel.RaidListViewModel

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe

import android.os.Bundle

@AndroidEntryPoint
class RaidListFragment : Hilt_RaidListFragment() {

    override val fragmentLayout = R.layout.raid_list_fragment

    /**
     * Read lazily through RaidListFragmentArgs.fromBundle on first access. That call throws if the
     * arguments bundle lacks a non-null boxId.
     */
    private val args: RaidListFragmentArgs by navArgs()

    private val viewModel: RaidListViewModel by viewModels()

    /**
     * Hands over a function reference to the view model's setCurrentScreen, not the result of
     * calling it.
     */
    override val setCurrentScreen get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.raid_title, true)

        // Init Holder
        RaidListViewHolder(
            containerView = containerView,
            owner = viewLifecycleOwner,
            viewModel = viewModel
        )

        // Init Loader
        ContentLoadingViewHolder(
            containerView = requireView(),
            mainContentId = R.id.raid_list_content,
            viewLifecycleOwner = viewLifecycleOwner,
            state = viewModel.requestStatus,
            retry = viewModel::loadData
        )

        // Init blocking action loader
        BlockingActionLoadingViewHolder(
            containerView = requireView(),
            owner = viewLifecycleOwner,
            state = viewModel.actionStatus
        )

        // Route observer
        viewModel.route.observe(viewLifecycleOwner) { route ->
            when (route) {
                // Unlike the other routes, this uses the activity-level controller of
                // nav_host_fragment with a BottomBarFragmentDirections action, passing boxId and
                // true.
                Route.CreateRaid -> {
                    requireActivity().findNavController(R.id.nav_host_fragment)
                        .navigateSafe(BottomBarFragmentDirections.ActionMainToOnboardingCreateRaid(
                            args.boxId,
                            true
                        ))
                }
                Route.RaidTypes ->
                    navigateSafe(ActionOnlyNavDirections(R.id.action_raidList_to_raidType))
                is Route.Details -> {
                    // The raid id comes from the route event itself, and the box id comes from
                    // this screen's own args.
                    navigateSafe(RaidListFragmentDirections.ActionRaidListToRaidDetails(
                        boxId = args.boxId,
                        raidId = route.raidId
                    ))
                }
            }
        }

        // Polling start handler
        viewModel.requestStatus.observe(viewLifecycleOwner) { requestStatus ->
            if (requestStatus == RequestStatus.DONE) {
                // Runs on every emission equal to DONE, for example after a retry from the content
                // loader. The view lifecycle owner is passed so polling is scoped to the view, not
                // the fragment.
                viewModel.startPolling(viewLifecycleOwner)
            }
        }
    }
}
