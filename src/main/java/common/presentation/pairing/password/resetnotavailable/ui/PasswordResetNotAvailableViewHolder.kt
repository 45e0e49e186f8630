package common.presentation.pairing.password.resetnotavailable.ui

import android.view.View
import common.presentation.pairing.password.resetnotavailable.viewmodel.PasswordResetNotAvailableViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.PasswordResetNotAvailableFragmentBinding

/**
 * View holder for the password reset not available screen.
 *
 * This class manages the UI elements for the password reset not available screen
 * and handles user interactions by updating the ViewModel state.
 *
 * The fragment is informative and provides a single action button
 * to return to the pairing screen.
 */
class PasswordResetNotAvailableViewHolder(
    override val containerView: View,
    model: PasswordResetNotAvailableViewModel,
) : LayoutContainer {
    init {
        // Reuse the binding cached on the view, binding it once otherwise
        val binding = containerView.getTag(R.id.view_binding) as? PasswordResetNotAvailableFragmentBinding
            ?: PasswordResetNotAvailableFragmentBinding.bind(containerView).also {
                containerView.setTag(R.id.view_binding, it)
            }
        binding.apply {
            // setOnClickListener replaces any earlier listener, so building the holder again on
            // the same view does not stack clicks.
            passwordResetNotAvailableButton.setOnClickListener {
                // The value itself is ignored; the fragment's observer navigates on any emission,
                // so null is enough to signal the tap.
                model._next.value = null
            }
        }
    }
}
