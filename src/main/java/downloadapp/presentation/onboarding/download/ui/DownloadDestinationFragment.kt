/*
 * Hosts the download destination onboarding step. It sets the toolbar, attaches its view holders,
 * then observes the view model's route and turns each Route into a navigation action or a quit.
 * The partition from its navigation arguments is passed unchanged to the disk-setup-done screen.
 */
package downloadapp.presentation.onboarding.download.ui

import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import common.presentation.common.ui.BlockingActionLoadingViewHolder

import dagger.hilt.android.AndroidEntryPoint

import downloadapp.presentation.onboarding.download.model.Route
import downloadapp.presentation.onboarding.download.viewmodel.DownloadDestinationViewModel
import downloadapp.presentation.onboarding.usbadvice.mapper.UsbAdviceToAdviceUiMapper

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe

import kotlin.reflect.KClass

@AndroidEntryPoint
class DownloadDestinationFragment : Hilt_DownloadDestinationFragment() {

    override val fragmentLayout: Int
        get() = R.layout.onboarding_download_destination_fragment

    /**
     * Gives the base fragment the view model's setCurrentScreen, so screen tracking goes through
     * the view model.
     */
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    /**
     * navArgs reads these lazily from the fragment's arguments through
     * DownloadDestinationFragmentArgs.fromBundle.
     */
    private val args: DownloadDestinationFragmentArgs by navArgs()

    private val viewModel: DownloadDestinationViewModel by viewModels()

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.onboarding_download_destination_top_title, true)
        DownloadDestinationViewHolder(containerView, viewModel)
        BlockingActionLoadingViewHolder(requireView(), viewLifecycleOwner, viewModel.requestStatus)

        // Observing with viewLifecycleOwner stops the observer when the view is destroyed, so
        // recreating the view does not leave a second observer behind.
        viewModel.route.observe(viewLifecycleOwner) {
            when (it) {
                // The advice content is built from resources by the mapper when this route fires,
                // then passed as the argument.
                Route.USB_ADVICE -> navigateSafe(
                    DownloadDestinationFragmentDirections.actionDownloadDestinationToUsbAdvice(
                        UsbAdviceToAdviceUiMapper(requireContext()).invoke(),
                    ),
                )
                Route.DISK_DONE -> navigateSafe(
                    DownloadDestinationFragmentDirections.actionDownloadDestinationToDiskSetupDone(
                        args.partition,
                    ),
                )
                Route.QUIT -> quit()
            }
        }
    }
}
