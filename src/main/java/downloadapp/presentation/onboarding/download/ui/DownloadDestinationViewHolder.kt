/*
 * Connects the download destination screen's view to its view model. It gets the binding from the
 * view's tag, or binds it once, and then routes both button clicks to the view model. The view
 * model does all saving and navigation.
 */
package downloadapp.presentation.onboarding.download.ui

import android.view.View
import downloadapp.presentation.onboarding.download.viewmodel.DownloadDestinationViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.OnboardingDownloadDestinationFragmentBinding

class DownloadDestinationViewHolder(
    override val containerView: View,
    viewModel: DownloadDestinationViewModel
) : LayoutContainer {

    init {
        // Reuse the binding cached on the view, or bind it once and cache it
        val binding = containerView.getTag(R.id.view_binding) as? OnboardingDownloadDestinationFragmentBinding
            ?: (OnboardingDownloadDestinationFragmentBinding::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, containerView) as OnboardingDownloadDestinationFragmentBinding)
                .also { containerView.setTag(R.id.view_binding, it) }
        // Validate saves the download configuration first. The view model navigates only after
        // that save succeeds.
        binding.downloadDestinationValidateButton.setOnClickListener {
            viewModel.onValidateButtonClicked()
        }
        // Cancel skips saving and asks the view model for the next route right away. The choice
        // between USB advice and done still depends on the disk type.
        binding.downloadDestinationCancelButton.setOnClickListener {
            viewModel.next()
        }
    }
}
