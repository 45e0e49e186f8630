package common.presentation.pairing.password.resetnotavailable.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import common.presentation.pairing.password.resetnotavailable.viewmodel.PasswordResetNotAvailableViewModel
import dagger.hilt.android.AndroidEntryPoint
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe

/**
 * Fragment displayed when the password reset feature is not available.
 *
 * It provides a simple interface with information and a button to return to the pairing screen.
 */
@AndroidEntryPoint
class PasswordResetNotAvailableFragment : Hilt_PasswordResetNotAvailableFragment() {
    override val fragmentLayout: Int
        get() = R.layout.password_reset_not_available_fragment

    /**
     * ViewModel that manages password reset not available state.
     */
    val viewModel: PasswordResetNotAvailableViewModel by viewModels()

    /**
     * Initialize the fragment's UI and behavior.
     *
     * Sets up:
     * 1. Toolbar with password reset title
     * 2. UI components via the view holder
     * 3. Event observers for navigation
     *
     * @param savedInstanceState Bundle containing the fragment's previous state, if any
     */
    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.password_reset_title, true)
        // The holder is not kept: building it wires the click listener that feeds viewModel.next,
        // which the observer below turns into navigation.
        PasswordResetNotAvailableViewHolder(containerView, viewModel)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not add a second observer that navigates twice.
        viewModel.next.observe(viewLifecycleOwner) {
            navigateSafe(
                ActionOnlyNavDirections(
                    R.id.action_passwordResetNotAvailable_to_pairing
                )
            )
        }
    }
}
