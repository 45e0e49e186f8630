/*
 * Hosts the single-disk RAID screen. It sets the toolbar, passes the container view, view
 * lifecycle and view model to RaidSingleDiskViewHolder, and turns each Route from the view model
 * into navigation. Quit pops the back stack. Format opens the format-warning destination with the
 * box id from this fragment's navigation arguments and the route's configuration.
 */
package downloadapp.presentation.onboarding.raid.configure.singledisk.ui

import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import dagger.hilt.android.AndroidEntryPoint

import downloadapp.presentation.onboarding.raid.configure.singledisk.model.Route
import downloadapp.presentation.onboarding.raid.configure.singledisk.viewmodel.RaidSingleDiskViewModel

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe

@AndroidEntryPoint
class RaidSingleDiskFragment : Hilt_RaidSingleDiskFragment() {

    private val viewModel: RaidSingleDiskViewModel by viewModels()
    private val args by navArgs<RaidSingleDiskFragmentArgs>()

    override val fragmentLayout: Int = R.layout.onboarding_raid_single_disk_fragment
    override val setCurrentScreen get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.onboarding_raid_create_title, true)
        RaidSingleDiskViewHolder(containerView, viewLifecycleOwner, viewModel)
        // Tying the observer to viewLifecycleOwner rather than to the fragment scopes route
        // handling to the current view.
        viewModel.route.observe(viewLifecycleOwner, ::onRoute)
    }

    private fun onRoute(route: Route) {
        when (route) {

            Route.Quit -> findNavController().popBackStack()

            is Route.Format ->
                navigateSafe(
                    RaidSingleDiskFragmentDirections.actionRaidSingleDiskToRaidFormatWarning(
                        args.boxId, route.raidConfiguration
                    )
                )
        }
    }
}
