/*
 * Shows the box list screen. It hands the view model's state to several view holders and starts
 * polling for local boxes while the view is started. It turns each BoxListRoute the view model
 * emits into a navigation target. Arguments can auto-select a box once, and a result from the
 * settings screen triggers a refetch and rebuild of the list.
 */
package common.presentation.boxlist.list.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import common.presentation.boxlist.list.model.BoxListRoute
import common.presentation.boxlist.list.viewmodel.BoxListViewModel
import common.presentation.common.ui.BlockingActionLoadingViewHolder
import common.presentation.common.ui.ContentLoadingViewHolder
import common.presentation.pairing.password.prompt.model.PasswordAction
import dagger.hilt.android.AndroidEntryPoint
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.lib.ui.core.extension.navigation.navigationResult
import javax.inject.Inject
import kotlin.reflect.KClass

@AndroidEntryPoint
class BoxListFragment : Hilt_BoxListFragment() {

    private val viewModel: BoxListViewModel by viewModels()

    @Inject
    lateinit var appEntryPoint: NavDirections

    override val fragmentLayout: Int = R.layout.box_list_fragment

    /**
     * Screen reporting is forwarded to the view model, so the base fragment never talks to
     * analytics itself.
     */
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    /**
     * Reads the arguments first, so an auto-selected box is chosen before the holders and
     * observers below are attached.
     */
    override fun init(savedInstanceState: Bundle?) {
        arguments?.let { bundle ->
            with(BoxListFragmentArgs.fromBundle(bundle)) {
                autoSelectBoxId.let { boxId ->
                    if (boxId != null) {
                        viewModel.selectBox(boxId)
                        // Nulling the key in the fragment's own arguments means a later init on
                        // this instance reads autoSelectBoxId as null and does not select the box
                        // again.
                        bundle.putString("autoSelectBoxId", null)
                    }
                }
                // The second argument is true only when this screen is not the root.
                resetToolbar(R.string.boxlist_title, !isRoot)
            }
        }

        // The holders are constructed without keeping a reference. Each is given the view
        // lifecycle owner and the view model state it shows, so it lives as long as the view.
        BoxListViewHolder(containerView, viewLifecycleOwner, viewModel)
        BlockingActionLoadingViewHolder(
            requireView(),
            viewLifecycleOwner,
            viewModel.requestStatus,
            R.string.boxlist_connecting_evlevel
        )
        ContentLoadingViewHolder(
            requireView(),
            R.id.boxListContent,
            viewLifecycleOwner,
            viewModel.boxLoadingStatus
        )
        // launchWhenStarted suspends polling while the view is below STARTED and cancels it when
        // the view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.pollLocalBoxes() }
        // Each emitted route maps to exactly one destination. Router leaves for the injected app
        // entry point, and Authorization opens the password screen with a Clone action built from
        // the token, app name and installed version name.
        viewModel.route.observe(viewLifecycleOwner) { route ->
            val destination = when (route) {
                BoxListRoute.Router -> appEntryPoint
                BoxListRoute.Pairing -> BoxListFragmentDirections.actionBoxListToPairing()
                is BoxListRoute.Settings -> BoxListFragmentDirections.actionBoxListToBoxSettings(route.boxId)
                is BoxListRoute.Authorization -> BoxListFragmentDirections.actionBoxListToPassword(
                    route.boxId,
                    PasswordAction.Clone(
                        route.token!!,
                        getString(R.string.app_name),
                        requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName.orEmpty(),
                    )
                )
            }

            navigateSafe(destination)
        }
        // The Boolean result is ignored: any result posted under this key refetches app boxes and
        // then regenerates the list, in that order.
        navigationResult<Boolean>("x-box-list-fragment-settings-result")?.observe(viewLifecycleOwner) {
            viewModel.fetchAppBoxes()
            viewModel.generateBoxList()
        }
    }
}
