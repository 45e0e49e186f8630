/*
 * Binds the password help layout to its view once and sends close-button taps to the view model's
 * quit request.
 */
package common.presentation.pairing.password.help.ui

import android.view.View
import common.presentation.pairing.password.help.viewmodel.PasswordHelpViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.PasswordHelpFragmentBinding

class PasswordHelpViewHolder(
    override val containerView: View,
    viewModel: PasswordHelpViewModel
) : LayoutContainer {

    /**
     * Reuses the binding cached in the view tag if there is one; otherwise it binds and caches it,
     * so the same view is never bound twice.
     */
    private val binding = with(containerView) {
        getTag(R.id.view_binding) as? PasswordHelpFragmentBinding
            ?: PasswordHelpFragmentBinding.bind(this)
                .also { setTag(R.id.view_binding, it) }
    }


    init {
        binding.passwordHelpCloseButton.setOnClickListener { viewModel.onQuitRequested() }

    }
}
