/*
 * Binds the video screen's layout and forwards validate and cancel clicks to the view model. The
 * holder keeps the view model only inside the two click listeners.
 */
package downloadapp.presentation.photosync.onboarding.video.ui

import android.view.View
import downloadapp.presentation.photosync.onboarding.video.viewmodel.PhotoSyncVideoViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.PhotoSyncVideoFragmentBinding

class PhotoSyncVideoViewHolder(override val containerView: View, viewModel: PhotoSyncVideoViewModel) : LayoutContainer {

    init {
        // The binding is cached as a view tag, so a second holder on the same view reuses it
        // instead of binding again. The safe cast falls back to a new bind when the tag is absent
        // or holds another type.
        val binding = containerView.getTag(R.id.view_binding) as? PhotoSyncVideoFragmentBinding ?: PhotoSyncVideoFragmentBinding.bind(containerView).also {
            containerView.setTag(R.id.view_binding, it)
        }

        binding.validateButton.setOnClickListener { viewModel.onValidateButtonClicked() }
        binding.cancelButton.setOnClickListener { viewModel.onCancelButtonClicked() }
    }
}
