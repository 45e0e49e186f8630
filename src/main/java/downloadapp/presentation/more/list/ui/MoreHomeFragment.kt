/*
 * Runs the "more" screen, tying MoreViewModel to its views and to navigation. init binds the list
 * and loading holders, then observes route and requestStatus on the view lifecycle, so observers
 * end when the view is destroyed, and calls refresh last. Each emitted MoreRoute goes to
 * navigateTo. Top-level destinations from BottomBarFragmentDirections go through the activity's
 * nav_host_fragment controller, and the rest use this fragment's own navigation. Most destinations
 * get the boxId from the fragment arguments.
 */
package downloadapp.presentation.more.list.ui

import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs

import common.presentation.common.model.RequestStatus
import common.presentation.common.ui.ContentLoadingViewHolder

import dagger.hilt.android.AndroidEntryPoint

import downloadapp.presentation.main.ui.BottomBarFragmentDirections
import downloadapp.presentation.more.debug.model.DebugType
import downloadapp.presentation.more.list.model.MoreRoute
import downloadapp.presentation.more.list.viewmodel.MoreViewModel
import downloadapp.presentation.more.tutorial.mapper.PopPlayerAdviceToUi

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.lib.ui.core.extension.navigation.startActivitySafe

import kotlin.reflect.KClass

@AndroidEntryPoint
class MoreHomeFragment : Hilt_MoreHomeFragment() {
    private val args: MoreHomeFragmentArgs by navArgs()
    private val viewModel: MoreViewModel by viewModels()

    override val fragmentLayout: Int = R.layout.more_fragment
    /**
     * Screen tracking goes to the view model through a bound method reference.
     */
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.more_title, false)
        with(viewModel) {
            MoreViewHolder(containerView, viewLifecycleOwner, this)
            // The retry action on the loading holder calls refresh again on moreItemList.
            ContentLoadingViewHolder(requireView(), R.id.moreItemList, viewLifecycleOwner, requestStatus) { viewModel.refresh() }
            route.observe(viewLifecycleOwner) {
                navigateTo(it)
            }
            // Photo sync progress polling starts each time the status turns DONE, and a retry
            // refresh that finishes also counts.
            requestStatus.observe(viewLifecycleOwner) {
                if (it == RequestStatus.DONE) {
                    startPhotoSyncProgressPolling(viewLifecycleOwner)
                }
            }
            // Refresh runs only after both observers are registered.
            refresh()
        }
    }

    private fun navigateTo(route: MoreRoute) {
        when (route) {
            // Box selection goes to the box list, passing the current boxId, null and false.
            MoreRoute.BoxSelection -> {
                requireActivity().findNavController(R.id.nav_host_fragment)
                    .navigateSafe(BottomBarFragmentDirections.ActionMainToBoxList(args.boxId, null, false))
            }
            MoreRoute.About -> {
                navigateSafe(ActionOnlyNavDirections(R.id.actionMoreAbout))
            }
            MoreRoute.Apps -> {
                navigateSafe(MoreHomeFragmentDirections.actionMoreHomeToMoreApps(args.boxId))
            }
            MoreRoute.Raid -> {
                navigateSafe(MoreHomeFragmentDirections.actionMoreHomeToRaid(args.boxId))
            }
            MoreRoute.VpnClient -> {
                navigateSafe(MoreHomeFragmentDirections.actionMoreHomeToVpnClient(args.boxId))
            }
            is MoreRoute.PopTutorial -> {
                // The mapper is built with a Context before it is called, so the advice text can
                // be resolved from resources.
                val adviceUi = PopPlayerAdviceToUi(requireContext())(route.advice)
                navigateSafe(MoreHomeFragmentDirections.actionMoreHomeToPopAdvice(adviceUi))
            }
            MoreRoute.PhotoSync -> {
                requireActivity().findNavController(R.id.nav_host_fragment)
                    .navigateSafe(BottomBarFragmentDirections.ActionMainToPhotoSyncSettings(args.boxId))
            }
            MoreRoute.PhotoSyncOnboarding -> {
                requireActivity().findNavController(R.id.nav_host_fragment)
                    .navigateSafe(BottomBarFragmentDirections.ActionMainToPhotoSyncOnboarding(args.boxId))
            }
            MoreRoute.DebugGeneral -> {
                // The general debug screen takes its title from a string resource, while the box
                // variant uses the name carried by the route.
                val debugType = DebugType.General(getString(R.string.debug_general))
                navigateSafe(MoreHomeFragmentDirections.actionMoreHomeToDebug(args.boxId, debugType))
            }
            is MoreRoute.DebugBox -> {
                val debugType = DebugType.Box(route.name)
                navigateSafe(MoreHomeFragmentDirections.actionMoreHomeToDebug(args.boxId, debugType))
            }
            is MoreRoute.Rate -> {
                // A rating route opens no destination and starts the route's own intent instead.
                startActivitySafe(route.intent)
            }
        }
    }
}
