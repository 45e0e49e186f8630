/*
 * Builds the disk-selection screen of RAID onboarding. It binds the view and content-loading
 * holders to the view model, and turns each Route the view model emits into navigation. The boxId
 * from the navigation arguments is passed on to the later screens. A result coming back from the
 * type-picker dialog is handed back to the view model, which can then emit a new route.
 */
package downloadapp.presentation.onboarding.raid.configure.selectdisk.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import common.presentation.common.model.RequestStatus
import common.presentation.common.ui.ContentLoadingViewHolder
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.onboarding.raid.configure.selectdisk.mapper.RaidTypePickerUiMapper
import downloadapp.presentation.onboarding.raid.configure.selectdisk.model.RaidTypePickerResult
import downloadapp.presentation.onboarding.raid.configure.selectdisk.model.Route
import downloadapp.presentation.onboarding.raid.configure.selectdisk.viewmodel.RaidSelectDiskViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.core.extension.lifecycle.observeOnce
import fr.evlevel.lib.ui.core.extension.navigation.dialogNavigationResult
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe

@AndroidEntryPoint
class RaidSelectDiskFragment : Hilt_RaidSelectDiskFragment() {

    override val fragmentLayout: Int = R.layout.onboarding_raid_select_disk_fragment

    private val args by navArgs<RaidSelectDiskFragmentArgs>()

    private val viewModel by viewModels<RaidSelectDiskViewModel>()

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.onboarding_raid_create_title, true)

        RaidSelectDiskViewHolder(containerView, viewLifecycleOwner, viewModel)
        // Drives the loading and error states of raid_select_content from requestStatus; its retry
        // action calls viewModel.retry().
        ContentLoadingViewHolder(
            requireView(),
            R.id.raid_select_content,
            viewLifecycleOwner,
            viewModel.requestStatus
        ) { viewModel.retry() }
        viewModel.route.observe(viewLifecycleOwner, ::onRoute)
        viewModel.requestStatus.observeOnce(viewLifecycleOwner) {
            // Screen tracking is reported only when the request has settled as DONE or ERROR; any
            // other status is ignored here.
            if (it in arrayOf(RequestStatus.DONE, RequestStatus.ERROR)) {
                viewModel.setCurrentScreen(RaidSelectDiskFragment::class)
            }
        }
        // The key must match the one under which the type-picker dialog publishes its result. The
        // cast is unchecked, so a value of any other type throws ClassCastException.
        dialogNavigationResult(
            R.id.raidSelectDisk,
            "x-RaidSelectDiskFragment-type-picker-result"
        ).observe(
            viewLifecycleOwner
        ) { viewModel.onRaidTypePickerResult(it as RaidTypePickerResult) }
    }

    /**
     * The single-disk and format routes both send the boxId from the navigation arguments along
     * with the route's own data.
     */
    private fun onRoute(route: Route) {
        // Calling .let { } on the when makes it an expression, so the compiler rejects any Route
        // subtype left unhandled.
        when (route) {
            is Route.RaidTypePicker -> navigateSafe(
                RaidSelectDiskFragmentDirections.actionRaidSelectDiskToRaidTypePicker(
                    RaidTypePickerUiMapper(requireContext()).invoke(route)
                )
            )
            is Route.SingleDisk -> navigateSafe(
                RaidSelectDiskFragmentDirections.actionRaidSelectDiskToRaidSingleDisk(
                    args.boxId,
                    route.candidate
                )
            )
            is Route.Format -> navigateSafe(
                RaidSelectDiskFragmentDirections.actionRaidSelectDiskToRaidFormatWarning(
                    args.boxId,
                    route.raidConfiguration
                )
            )
        }.let { }
    }
}
