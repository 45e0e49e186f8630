/*
 * Shows the RAID format warning screen. A click on the validate button goes to the view model, and
 * each warning the view model publishes is mapped to UI values and written into the title, message
 * and button. The observer is bound to the given lifecycle owner.
 */
package downloadapp.presentation.onboarding.raid.format.warning.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.onboarding.raid.format.warning.mapper.RaidFormatWarningToUi
import downloadapp.presentation.onboarding.raid.format.warning.model.RaidFormatWarning
import downloadapp.presentation.onboarding.raid.format.warning.viewmodel.RaidFormatWarningViewModel
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.presentation.databinding.OnboardingRaidFormatWarningFragmentBinding

class RaidFormatWarningViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: RaidFormatWarningViewModel
) : LayoutContainer {
    private val binding by viewBinding(OnboardingRaidFormatWarningFragmentBinding::bind)

    init {
        binding.raidFormatWarningValidateButton.setOnClickListener {
            viewModel.onValidateButtonClicked()
        }

        with(viewModel) {
            raidFormatWarning.observe(owner, ::onRaidFormatWarning)
        }
    }

    /**
     * Runs for the first warning and again on each countdown change. The strings are resolved with
     * the container's context every time. The button's enabled flag comes from the mapped model,
     * not from the raw countdown.
     */
    private fun onRaidFormatWarning(raidFormatWarning: RaidFormatWarning) {
        val model = RaidFormatWarningToUi(raidFormatWarning)
        binding.raidFormatWarningTitle.text = model.title.toString(requireContext())
        binding.raidFormatWarningMessage.text = model.description.toString(requireContext())
        binding.raidFormatWarningValidateButton.let { button ->
            button.text = model.button.toString(requireContext())
            button.isEnabled = model.isButtonEnabled
        }
    }
}
