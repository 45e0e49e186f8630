/*
 * Connects the photo sync start screen's view to its view model. It builds or reuses a view
 * binding for the container view, then forwards start button clicks to the view model.
 */
package downloadapp.presentation.photosync.onboarding.start.ui

import android.view.View

import downloadapp.presentation.photosync.onboarding.start.viewmodel.PhotoSyncStartViewModel

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.PhotoSyncStartFragmentBinding

class PhotoSyncStartViewHolder(
    override val containerView: View,
    viewModel: PhotoSyncStartViewModel
) : LayoutContainer {
    init {
        // Reuse the binding cached on the view, or bind it once and cache it
        val binding = containerView.getTag(R.id.view_binding) as? PhotoSyncStartFragmentBinding
            ?: (PhotoSyncStartFragmentBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, containerView) as PhotoSyncStartFragmentBinding)
                .also { containerView.setTag(R.id.view_binding, it) }
        binding
            .apply {
                // The view model then decides whether to route to folder selection or to ask for
                // permissions.
                startButton.setOnClickListener { viewModel.onStartButtonClicked() }
            }
    }
}
