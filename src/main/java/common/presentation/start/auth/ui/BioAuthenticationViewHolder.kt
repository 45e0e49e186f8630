/*
 * Drives the unlock screen's views from a BioAuthenticationViewModel. The constructor wires a pin
 * code view holder over the keyboard and dots to the same view model. It then observes the view
 * model's bioAuth and showBioAuth streams for as long as the owner's lifecycle allows. Each
 * bioAuth state is mapped to a UI model that sets the message text and colour.
 */
package common.presentation.start.auth.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import common.presentation.common.pincode.ui.PinCodeViewHolder
import common.presentation.more.security.bio.model.BiometricSettings
import common.presentation.start.auth.mapper.BioAuthenticationToUi
import common.presentation.start.auth.model.BioAuthentication
import common.presentation.start.auth.viewmodel.BioAuthenticationViewModel
import fr.evlevel.download.di.feature.module.BiometricHandler
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.extension.resources.resolveColor
import fr.evlevel.presentation.databinding.BioAuthenticationFragmentBinding

class BioAuthenticationViewHolder(
    override val containerView: View,
    private val biometricHandler: BiometricHandler,
    owner: LifecycleOwner,
    viewModel: BioAuthenticationViewModel
) : LayoutContainer {

    private val binding by viewBinding(BioAuthenticationFragmentBinding::bind)

    init {
        // No reference to this holder is kept here. It shares the owner and view model, so pin
        // entry and the message below react to the same state.
        PinCodeViewHolder(
            binding.bioAuthKeyboard,
            binding.bioAuthDots,
            owner,
            viewModel
        )

        // Observing with the owner means callbacks stop when the owner's lifecycle ends, so no
        // explicit removal is needed.
        viewModel.bioAuth.observe(owner, ::onBioAuthentication)
        viewModel.showBioAuth.observe(owner, ::showAuthentication)
    }

    private fun onBioAuthentication(authentication: BioAuthentication) {
        // The mapper turns the domain state, such as the ERROR set after a wrong pin, into a
        // colour reference and a text resource.
        val ui = BioAuthenticationToUi()(authentication)
        binding.apply {
            // The colour is resolved against the view's context, so it follows that context's
            // theme.
            bioAuthMessage.setTextColor(requireContext().resolveColor(ui.messageColor))
            bioAuthMessage.setText(ui.message)
        }
    }

    // Only resolves the context; no prompt is launched from here
    private fun showAuthentication(settings: BiometricSettings) {
        requireContext()
    }

}
