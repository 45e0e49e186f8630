/*
 * Shows the bad-configuration screen: it builds a view model for the storage name taken from the
 * navigation arguments, gives the layout to a view holder, and turns emitted routes into
 * navigation. The view holder renders the message and forwards button clicks to the view model,
 * while the fragment only observes route and, on DiskSetup, opens disk setup for the box id from
 * the same arguments.
 */
package downloadapp.presentation.download.badconfig.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import common.presentation.common.ui.AppBarFragment
import downloadapp.presentation.download.badconfig.model.Route
import downloadapp.presentation.download.badconfig.viewmodel.DownloadBadConfigViewModel
import downloadapp.presentation.main.ui.BottomBarFragmentDirections
import fr.evlevel.download.R

class DownloadBadConfigFragment : AppBarFragment() {

    private val args by navArgs<DownloadBadConfigFragmentArgs>()

    override val fragmentLayout: Int
        get() = R.layout.download_bad_config_fragment

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.download_list_title, false)
        // The factory receives args.storageName, so the view model is created for the storage this
        // screen reports on.
        val viewModel by viewModels<DownloadBadConfigViewModel> {
            DownloadBadConfigViewModel.Factory(args.storageName)
        }

        DownloadBadConfigViewHolder(containerView = containerView, owner = viewLifecycleOwner, viewModel = viewModel)

        viewModel.route.observe(viewLifecycleOwner, ::navigate)
    }

    private fun navigate(route: Route) {
        when (route) {
            // Navigation goes through the activity's nav host controller rather than this
            // fragment's own, and passes no partition id.
            Route.DiskSetup -> requireActivity().findNavController(R.id.nav_host_fragment).navigate(
                BottomBarFragmentDirections.ActionMainToOnboardingDiskSetup(boxId = args.boxId, partitionId = null)
            )
        }
    }
}
