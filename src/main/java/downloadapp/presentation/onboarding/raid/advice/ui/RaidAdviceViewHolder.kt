/*
 * Wires the RAID advice layout's cancel, validate and help buttons to the view model. Cancel and
 * validate write a Route straight into the view model's _route, while help goes through openHelp
 * so the click is tracked before routing. All wiring happens once, in init.
 */
package downloadapp.presentation.onboarding.raid.advice.ui

import android.view.View
import androidx.core.view.isVisible
import downloadapp.presentation.onboarding.raid.advice.model.Route
import downloadapp.presentation.onboarding.raid.advice.viewmodel.RaidAdviceViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.OnboardingRaidAdviceFragmentBinding

class RaidAdviceViewHolder(
    override val containerView: View,
    showCancel: Boolean,
    viewModel: RaidAdviceViewModel
) : LayoutContainer {

    init {
        // Reuse the binding cached on the view, or bind it once and cache it
        val binding = containerView.getTag(R.id.view_binding) as? OnboardingRaidAdviceFragmentBinding
            ?: (OnboardingRaidAdviceFragmentBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, containerView) as OnboardingRaidAdviceFragmentBinding).also {
                // Caching under R.id.view_binding lets a later holder on the same view skip the
                // reflective bind.
                containerView.setTag(R.id.view_binding, it)
            }
        binding.raidAdviceCancelButton.run {
            // When showCancel is false the button is only hidden; its click listener below is
            // still set.
            isVisible = showCancel
            setOnClickListener { viewModel._route.value = Route.QUIT }
        }
        binding.raidAdviceValidateButton.setOnClickListener { viewModel._route.value = Route.SELECT_DISK }
        binding.raidAdviceHelpButton.setOnClickListener { viewModel.openHelp() }
    }
}
