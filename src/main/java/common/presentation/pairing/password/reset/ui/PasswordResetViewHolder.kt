/*
 * Binds the fragment's root view and connects the reset button to a click listener that holds the
 * view model. Any binding already stored on the view tag is reused; otherwise a new one is made
 * and stored there.
 */
package common.presentation.pairing.password.reset.ui

import android.view.View
import common.presentation.pairing.password.reset.viewmodel.PasswordResetViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.presentation.databinding.PasswordResetFragmentBinding

class PasswordResetViewHolder(
    override val containerView: View,
    viewModel: PasswordResetViewModel
) : LayoutContainer {
    /**
     * The static bind method is called by reflection with a null receiver. Because the tag is
     * checked with a safe cast, a tag holding some other type leads to a fresh bind that
     * overwrites it.
     */
    init {
        // The binding is cached on the view tag so it is only created once per view
        ((containerView.getTag(R.id.view_binding) as? PasswordResetFragmentBinding)
            ?: (PasswordResetFragmentBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, containerView) as PasswordResetFragmentBinding)
                .also { containerView.setTag(R.id.view_binding, it) })
                .run {
                    passwordResetButton.setOnClickListener(PasswordResetViewHolderClickListener(viewModel))
                }
    }
}
