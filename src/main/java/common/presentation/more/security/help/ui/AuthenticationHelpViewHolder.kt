/*
 * Binds the authentication help screen to its view model. The constructor wires the button to the
 * view model's validation callback and observes the help state with the given lifecycle owner.
 * Each help value it receives picks a matching image and message.
 */
package common.presentation.more.security.help.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import common.presentation.more.security.help.model.AuthenticationHelp
import common.presentation.more.security.help.viewmodel.AuthenticationHelpViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.presentation.databinding.AuthenticationHelpFragmentBinding

class AuthenticationHelpViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    viewModel: AuthenticationHelpViewModel
) : LayoutContainer {

    private val binding by viewBinding<AuthenticationHelpFragmentBinding>()

    init {
        binding.apply {
            authHelpButton.setOnClickListener { viewModel.onValidateClicked() }
        }

        viewModel.authenticationHelp.observe(owner) { onAuthenticationHelp(it) }
    }

    private fun onAuthenticationHelp(help: AuthenticationHelp) {
        // If biometric authentication is available, the biometric image and message are shown;
        // otherwise the code-entry pair is used.
        val (imageRes, messageRes) = if (help.isBioAuthAvailable)
            Pair(R.drawable.img_bioauthent, R.string.security_help_message_bio)
        else
            Pair(R.drawable.img_authent, R.string.security_help_message_code)

        binding.apply {
            authHelpImage.setImageResource(imageRes)
            authHelpMessage.setText(messageRes)
        }
    }
}
