/*
 * Binds the disk-format warning screen to its view model. Button clicks go to the view model, and
 * two observed values drive the UI. Each warning update sets the title, the description, an
 * optional message, the validate button's countdown label and enabled state, and whether the
 * cancel button shows. Each confirmation value opens a destructive alert dialog whose positive
 * button reports back to the view model.
 */
package downloadapp.presentation.onboarding.disk.format.warning.ui

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.onboarding.disk.format.warning.mapper.ConfirmationMessageMapper
import downloadapp.presentation.onboarding.disk.format.warning.mapper.DescriptionMapper
import downloadapp.presentation.onboarding.disk.format.warning.mapper.MessageMapper
import downloadapp.presentation.onboarding.disk.format.warning.model.DiskFormatConfirmation
import downloadapp.presentation.onboarding.disk.format.warning.model.DiskFormatConfirmation.Cancel
import downloadapp.presentation.onboarding.disk.format.warning.model.DiskFormatConfirmation.Erase
import downloadapp.presentation.onboarding.disk.format.warning.model.DiskFormatWarning
import downloadapp.presentation.onboarding.disk.format.warning.model.DiskFormatWarning.Reason.NoPartition
import downloadapp.presentation.onboarding.disk.format.warning.model.DiskFormatWarning.Reason.WithPartitions.Error
import downloadapp.presentation.onboarding.disk.format.warning.viewmodel.DiskFormatWarningViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.dialog.CompatMaterialAlertDialogBuilder
import fr.evlevel.lib.ui.core.extension.ui.textOrGone
import fr.evlevel.lib.ui.core.model.ParametricStringUi
import fr.evlevel.presentation.databinding.OnboardingDiskFormatWarningFragmentBinding

class DiskFormatWarningViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    private val viewModel: DiskFormatWarningViewModel,
) : LayoutContainer {

    private val binding: OnboardingDiskFormatWarningFragmentBinding by viewBinding()

    init {
        binding.onboardingFormatWarningValidateButton.setOnClickListener {
            viewModel.onValidateButtonClicked()
        }
        binding.onboardingFormatWarningCancelButton.setOnClickListener {
            viewModel.onCancelButtonClicked()
        }
        // Observers are bound to the given lifecycle owner, and both callbacks write into the
        // binding.
        viewModel.warning.observe(owner, ::onWarning)
        viewModel.confirmation.observe(owner, ::showConfirmation)
    }

    private fun onWarning(warning: DiskFormatWarning) {
        // Cancel is offered only for reasons other than NoPartition and Error. For example, a
        // NoPartition warning hides the cancel button, so the user can only go forward.
        val cancellable = warning.reason != NoPartition && warning.reason !is Error
        val titleRes = when (warning.reason) {
            NoPartition -> R.string.onboarding_disk_format_warning_title_nopartition

            is Error -> R.string.onboarding_disk_format_warning_title_error

            else -> R.string.onboarding_disk_format_warning_title
        }
        val description = DescriptionMapper(warning).toString(requireContext())
        // The mapper can yield null, and that null is passed straight to textOrGone for the
        // message view.
        val message = MessageMapper(warning.reason)?.toString(requireContext())
        val validate = validateButtonText(warning.countdown)
        // The button is enabled only when the countdown is exactly 0. A countdown of 3 shows the
        // timed label with 3 and stays disabled. A negative value gets the plain label but also
        // stays disabled.
        val validateEnabled = warning.countdown == 0

        binding.onboardingFormatWarningTitle.setText(titleRes)
        binding.onboardingFormatWarningDescription.text = description
        binding.onboardingFormatWarningMessage.textOrGone(message)
        binding.onboardingFormatWarningValidateButton.run {
            text = validate
            isEnabled = validateEnabled
        }
        binding.onboardingFormatWarningCancelButton.isVisible = cancellable
    }


    /**
     * A positive countdown selects the timed string with the countdown as its only argument. Zero
     * or below selects the plain string with no arguments.
     */
    private fun validateButtonText(countdown: Int): CharSequence = when {
        countdown > 0 -> ParametricStringUi(
            ParametricStringUi.StringResource(R.string.onboarding_disk_format_warning_validate_button_timed),
            listOf(countdown),
            false,
        ).toString(requireContext())

        else -> ParametricStringUi(
            ParametricStringUi.StringResource(R.string.onboarding_disk_format_warning_validate_button),
            emptyList(),
            false,
        ).toString(requireContext())
    }

    /**
     * The when has no else branch, so DiskFormatConfirmation must be sealed with Cancel and Erase
     * covering it. Each emission builds and shows a new dialog.
     */
    private fun showConfirmation(confirmation: DiskFormatConfirmation) {
        val title = when (confirmation) {
            is Cancel -> R.string.onboarding_disk_format_confirmation_cancel_title

            is Erase -> R.string.onboarding_disk_format_confirmation_erase_title
        }
        val message = ConfirmationMessageMapper(confirmation).toString(requireContext())
        // Both confirmation kinds call the same view-model method on positive. The negative button
        // has no listener, so it only dismisses the dialog.
        CompatMaterialAlertDialogBuilder(requireContext(), R.style.Dialog_Destructive)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.confirm) { _, _ -> viewModel.onConfirmationValidateButtonClicked() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
