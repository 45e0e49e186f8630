/*
 * Binds the RAID format progress layout to its view model. Validate button clicks go to the view
 * model, and each observed RequestStatus is mapped to a loading UI model that sets the animation,
 * done marker, title and button.
 */
package downloadapp.presentation.onboarding.raid.format.progress.ui

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import common.presentation.common.model.RequestStatus
import downloadapp.presentation.onboarding.raid.format.progress.mapper.RaidFormatProgressToLoadingUi
import downloadapp.presentation.onboarding.raid.format.progress.viewmodel.RaidFormatProgressViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.extension.ui.textOrGone
import fr.evlevel.presentation.databinding.OnboardingDiskFormatProgressFragmentBinding

class RaidFormatProgressViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: RaidFormatProgressViewModel
) : LayoutContainer {

    private val binding by viewBinding<OnboardingDiskFormatProgressFragmentBinding>()

    init {
        binding.formatProgressValidateButton.setOnClickListener {
            viewModel.onValidateButtonClicked()
        }
        // Updates arrive only while the owner's lifecycle allows it, and each emitted status
        // redraws the whole screen through onRequestStatus.
        viewModel.requestStatus.observe(owner, ::onRequestStatus)
    }

    private fun onRequestStatus(status: RequestStatus) {
        // A new mapper is created for each status, and every flag and text shown below comes from
        // its result.
        val ui = RaidFormatProgressToLoadingUi().invoke(status)

        // The image is the same for every status; it is set again on each update.
        binding.formatProgressImage.setImageResource(R.drawable.img_raid)
        binding.formatProgressAnimation.isVisible = ui.showProgressAnimation
        binding.formatProgressDone.isVisible = ui.showDone
        binding.formatProgressTitle.setText(ui.title)
        binding.formatProgressValidateButton.textOrGone(ui.validate)
    }
}
