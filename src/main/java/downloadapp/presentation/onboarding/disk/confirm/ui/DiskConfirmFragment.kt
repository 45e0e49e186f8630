/*
 * Shows the disk confirmation screen and turns the view model's route events into navigation to
 * either USB mode or the format warning, passing the box id and the chosen partition. The init
 * method sets the toolbar, attaches a view holder to the view model and starts observing routes.
 * Back press and the up button both post 0 under resultKey, when one was given, and then pop the
 * back stack.
 */
package downloadapp.presentation.onboarding.disk.confirm.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.onboarding.disk.common.model.DiskSelectionRoute
import downloadapp.presentation.onboarding.disk.confirm.viewmodel.DiskConfirmViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.addBackPressedCallback
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult
import kotlin.reflect.KClass

/**
 * Allows the user to confirm their disk partition selection and choose next step.
 */
@AndroidEntryPoint
class DiskConfirmFragment : Hilt_DiskConfirmFragment() {
    /**
     * Only boxId and resultKey are read here, and boxId is forwarded unchanged on both forward
     * routes.
     */
    private val args by navArgs<DiskConfirmFragmentArgs>()
    private val viewModel: DiskConfirmViewModel by viewModels()

    override val fragmentLayout = R.layout.onboarding_disk_confirm_fragment
    /**
     * The getter returns a new bound reference to the view model's method on each read.
     */
    override val setCurrentScreen: (KClass<*>) -> Unit get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.onboarding_disk_setup_title, true)
        // The holder's reference is not kept here; it is built for its work on the inflated
        // container.
        DiskConfirmViewHolder(containerView, viewLifecycleOwner, viewModel)
        // Observing with viewLifecycleOwner stops route delivery once the fragment's view is
        // destroyed.
        viewModel.route.observe(viewLifecycleOwner) { navigate(it) }

        addBackPressedCallback {
            // With a null resultKey nothing is posted, so the caller receives no result before the
            // pop.
            args.resultKey?.let { setNavigationResult(it, 0) }
            findNavController().popBackStack()
        }
    }

    /**
     * Same steps as the back-press callback, so both exits report the same result.
     */
    override fun onUpClicked() {
        args.resultKey?.let { setNavigationResult(it, 0) }
        findNavController().popBackStack()
    }

    /**
     * The when is used as an expression, so it must cover every DiskSelectionRoute subtype. Each
     * branch builds its action from the route's own partition, not args.partition.
     */
    private fun navigate(route: DiskSelectionRoute) {
        navigateSafe(
            when (route) {
                is DiskSelectionRoute.UsbMode -> {
                    DiskConfirmFragmentDirections.actionDiskConfirmToUsbMode(
                        boxId = args.boxId,
                        partition = route.partition
                    )
                }

                is DiskSelectionRoute.Format -> {
                    DiskConfirmFragmentDirections.actionDiskConfirmToDiskFormatWarning(
                        boxId = args.boxId,
                        partition = route.partition
                    )
                }
            }
        )
    }
}
