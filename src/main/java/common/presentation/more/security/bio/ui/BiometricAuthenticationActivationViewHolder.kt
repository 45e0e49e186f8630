/*
 * Connects the activation screen's two buttons and the view model's authenticate stream. The
 * validate button calls onValidateButtonClick and the later button calls onCancelButtonClicked.
 * Each BiometricSettings value from authenticate is passed to showAuthentication.
 */
package common.presentation.more.security.bio.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import common.presentation.more.security.bio.model.BiometricSettings
import common.presentation.more.security.bio.viewmodel.BiometricAuthenticationActivationViewModel
import fr.evlevel.download.di.feature.module.BiometricHandler
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.presentation.databinding.BioAuthActivationFragmentBinding

class BiometricAuthenticationActivationViewHolder(
    override val containerView: View,
    private val biometricHandler: BiometricHandler,
    owner: LifecycleOwner,
    viewModel: BiometricAuthenticationActivationViewModel
) : LayoutContainer {

    /**
     * Binds lazily to containerView, which must hold the bio_auth_activation_fragment layout that
     * the fragment inflates; otherwise the button lookups in init have nothing to find.
     */
    private val binding by viewBinding(BioAuthActivationFragmentBinding::bind)

    init {
        binding.bioAuthActivationValidateButton.setOnClickListener { viewModel.onValidateButtonClick() }
        binding.bioAuthActivationLaterButton.setOnClickListener { viewModel.onCancelButtonClicked() }

        // Registered against owner, which the fragment passes as its view lifecycle owner, so the
        // subscription follows the view and not the fragment.
        viewModel.authenticate.observe(owner, ::showAuthentication)
    }

    private fun showAuthentication(biometricSettings: BiometricSettings) {
        requireContext()
    }
}
