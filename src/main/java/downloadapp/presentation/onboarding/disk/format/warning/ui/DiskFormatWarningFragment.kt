/*
 * Hosts the onboarding disk format warning screen by binding view holders to a view model and
 * turning its routes into navigation. init sets up the warning view, a loading wrapper around the
 * main content, and route observation, all tied to the view lifecycle. Cancel returns to the
 * default disk screen for the argument partition's disk, and erase moves on to naming the chosen
 * format.
 */
package downloadapp.presentation.onboarding.disk.format.warning.ui

import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import common.presentation.common.ui.ContentLoadingViewHolder
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.onboarding.disk.format.warning.model.Route
import downloadapp.presentation.onboarding.disk.format.warning.viewmodel.DiskFormatWarningViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.core.extension.lifecycle.observeOnce
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe

@AndroidEntryPoint
class DiskFormatWarningFragment : Hilt_DiskFormatWarningFragment() {

    private val args by navArgs<DiskFormatWarningFragmentArgs>()
    private val viewModel by viewModels<DiskFormatWarningViewModel>()

    @LayoutRes
    override val fragmentLayout: Int = R.layout.onboarding_disk_format_warning_fragment

    override fun init(savedInstanceState: Bundle?) {
        // The window resizes rather than pans while the soft keyboard is shown.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        resetToolbar(R.string.onboarding_disk_setup_title, true)

        DiskFormatWarningViewHolder(containerView, viewLifecycleOwner, viewModel)

        // Gets requestStatus as its state and loadData as its retry action, scoped to the main
        // content view.
        ContentLoadingViewHolder(
            containerView = requireView(),
            mainContentId = R.id.onboarding_format_warning_content,
            viewLifecycleOwner = viewLifecycleOwner,
            state = viewModel.requestStatus,
            retry = viewModel::loadData,
        )

        viewModel.route.observe(viewLifecycleOwner, ::navigate)

        // The screen is reported only after the first warning value arrives, through a single
        // observeOnce call.
        viewModel.warning.observeOnce(viewLifecycleOwner) {
            viewModel.setCurrentScreen(DiskFormatWarningFragment::class)
        }
    }

    private fun navigate(route: Route) {
        // Both directions carry the box id. Cancel takes the disk id from the partition in the nav
        // args, while erase takes the format carried by the route.
        val direction = when (route) {
            is Route.Cancel -> DiskFormatWarningFragmentDirections.actionDiskFormatWarningToDiskDefault(
                boxId = args.boxId,
                diskId = args.partition.partition.disk.id,
            )

            is Route.Erase -> DiskFormatWarningFragmentDirections.actionDiskFormatWarningToDiskFormatName(
                boxId = args.boxId,
                diskFormat = route.diskFormat,
            )
        }

        navigateSafe(direction)
    }
}
