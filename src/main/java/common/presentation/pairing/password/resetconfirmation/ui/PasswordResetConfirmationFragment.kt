/*
 * Shows the reset confirmation layout, hands button wiring to a view holder, and navigates to
 * endDirections when the view model emits done. endDirections is lateinit, so it must be assigned
 * before done fires or the access throws.
 */
package common.presentation.pairing.password.resetconfirmation.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import common.presentation.pairing.password.resetconfirmation.viewmodel.PasswordResetConfirmationViewModel
import dagger.hilt.android.AndroidEntryPoint
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import kotlin.reflect.KClass
import kotlin.reflect.KFunction1

@AndroidEntryPoint
class PasswordResetConfirmationFragment :
    Hilt_PasswordResetConfirmationFragment() {

    private val viewModel: PasswordResetConfirmationViewModel by viewModels()
    override val fragmentLayout: Int
        get() = R.layout.password_reset_confirmation_fragment
    override val setCurrentScreen: KFunction1<KClass<*>, Unit>
        get() = viewModel::setCurrentScreen
    lateinit var endDirections: NavDirections

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.password_reset_title, true)
        // The holder isn't stored; its constructor does all the wiring.
        PasswordResetConfirmationViewHolder(containerView, viewModel)

        // Bound to the view lifecycle, so events stop reaching this callback once the view is
        // destroyed.
        viewModel.done.observe(viewLifecycleOwner) {
            navigateSafe(endDirections)
        }
    }
}
