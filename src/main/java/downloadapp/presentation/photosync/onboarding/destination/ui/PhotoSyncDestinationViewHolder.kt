/*
 * Connects the destination screen's layout to its view model in both directions. Button clicks are
 * forwarded to the view model, and destination updates coming back are mapped to display values
 * and rendered. In init the binding resolves first through the delegate, then the listeners are
 * set, then observation starts on the fragment's view lifecycle owner, so updates follow the
 * view's lifecycle rather than the fragment's.
 */
package downloadapp.presentation.photosync.onboarding.destination.ui

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.photosync.onboarding.destination.mapper.PhotoSyncDestinationToUi
import downloadapp.presentation.photosync.onboarding.destination.model.PhotoSyncDestination
import downloadapp.presentation.photosync.onboarding.destination.viewmodel.PhotoSyncDestinationViewModel
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.extension.ui.textOrGone
import fr.evlevel.presentation.databinding.PhotoSyncDestinationFragmentBinding

class PhotoSyncDestinationViewHolder(
    override val containerView: View,
    fragmentViewLifecycleOwner: LifecycleOwner,
    val viewModel: PhotoSyncDestinationViewModel
) : LayoutContainer {

    /**
     * This resolves through containerView, which is non-null here, so the delegate's null check
     * never fires for this holder.
     */
    private val binding: PhotoSyncDestinationFragmentBinding by PhotoSyncDestinationViewBindingDelegate

    init {
        binding.apply {
            validateButton.setOnClickListener {
                viewModel.onValidateButtonClicked()
            }
            selectDestinationButton.setOnClickListener {
                viewModel.onSelectDestinationButtonClicked()
            }
        }
        viewModel.destination.observe(fragmentViewLifecycleOwner) {
            onDestination(it)
        }
    }

    private fun onDestination(destination: PhotoSyncDestination) {
        // A new mapper is created with the current context for each update.
        val uiDestination = PhotoSyncDestinationToUi(requireContext()).invoke(destination)
        uiDestination.run {
            binding.folderName.text = folderName
            binding.partitionName.textOrGone(partitionName)
            binding.defaultDiskLabel.isVisible = showDefaultLabel
            // The mapped folder name goes back to the view model on every emission, repeated
            // values included, after the views show it.
            viewModel.onPhotoFolderName(folderName)
        }
    }
}
