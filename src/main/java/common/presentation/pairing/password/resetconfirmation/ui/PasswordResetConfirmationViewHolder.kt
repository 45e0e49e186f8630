/*
 * Binds the done button of the reset confirmation layout to the view model's onDoneClicked, doing
 * all its work in the constructor.
 */
package common.presentation.pairing.password.resetconfirmation.ui

import android.view.View
import common.presentation.pairing.password.resetconfirmation.viewmodel.PasswordResetConfirmationViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.PasswordResetConfirmationFragmentBinding

class PasswordResetConfirmationViewHolder(
    override val containerView: View,
    viewModel: PasswordResetConfirmationViewModel,
) : LayoutContainer {

    init {
        // Reuse the binding cached in the view tag, binding and caching it on first use
        val binding = containerView.getTag(R.id.view_binding) as? PasswordResetConfirmationFragmentBinding
            ?: PasswordResetConfirmationFragmentBinding.bind(containerView).also {
                containerView.setTag(R.id.view_binding, it)
            }
        with(binding) {
            // The listener keeps a reference to viewModel, so every click is forwarded to it while
            // the view exists.
            passwordResetConfirmationDoneButton.setOnClickListener {
                viewModel.onDoneClicked()
            }
        }
    }
}
