/*
 * Hosts the default-disk onboarding screen: init wires a DiskDefaultViewHolder and a
 * ContentLoadingViewHolder to DiskDefaultViewModel, then observes the view model's route. navigate
 * turns each emitted Route into a generated navigation direction. The folders step takes its boxId
 * from this fragment's navigation arguments.
 */
package downloadapp.presentation.onboarding.disk.diskdefault.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import common.presentation.common.ui.ContentLoadingViewHolder
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.onboarding.disk.diskdefault.model.Route
import downloadapp.presentation.onboarding.disk.diskdefault.viewmodel.DiskDefaultViewModel
import downloadapp.presentation.onboarding.usbadvice.mapper.UsbAdviceToAdviceUiMapper
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import kotlin.reflect.KClass

@AndroidEntryPoint
class DiskDefaultFragment : Hilt_DiskDefaultFragment() {
    override val fragmentLayout
        get() = R.layout.onboarding_disk_default_fragment

    /**
     * Only the Folders branch of navigate reads boxId from these arguments.
     */
    private val args by navArgs<DiskDefaultFragmentArgs>()

    /**
     * Scoped to this fragment, so the same instance is kept across configuration changes.
     */
    private val viewModel by viewModels<DiskDefaultViewModel>()

    /**
     * Screen reporting is passed to the view model through a bound method reference.
     */
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.onboarding_disk_default_top_title, true)

        DiskDefaultViewHolder(
            containerView = containerView,
            owner = viewLifecycleOwner,
            viewModel = viewModel
        )

        // Retrying after an error calls the view model's retry.
        ContentLoadingViewHolder(
            containerView = requireView(),
            mainContentId = R.id.disk_default_content,
            viewLifecycleOwner = viewLifecycleOwner,
            state = viewModel.requestStatus,
            retry = viewModel::retry
        )

        // The observer is tied to the view's lifecycle, so it is removed when the view is
        // destroyed.
        viewModel.route.observe(viewLifecycleOwner, ::navigate)
    }

    private fun navigate(route: Route) {
        // The UsbAdvice branch ignores route.partition and builds its advice UI from the context
        // by invoking the mapper.
        val direction = when (route) {
            is Route.DiskDone -> DiskDefaultFragmentDirections.actionDiskDefaultToDiskSetupDone(
                partition = route.partition
            )

            is Route.Folders -> DiskDefaultFragmentDirections.actionDiskDefaultToFolders(
                boxId = args.boxId,
                partition = route.partition
            )

            is Route.UsbAdvice -> DiskDefaultFragmentDirections.actionDiskDefaultToUsbAdvice(
                adviceUi = UsbAdviceToAdviceUiMapper(requireContext())()
            )
        }

        navigateSafe(direction)
    }
}
