/*
 * Shows the password prompt screen and turns view-model state into screen changes. The two view
 * holders bind the layout to the shared view model. Password updates set the toolbar title, and
 * route updates drive navigation through goTo. The quit hooks decide, by the current password
 * action, whether the user may leave directly or must confirm first, skipping the password when
 * they leave.
 */
package common.presentation.pairing.password.prompt.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import common.presentation.pairing.password.prompt.mapper.PasswordToUi
import common.presentation.pairing.password.prompt.model.Password
import common.presentation.pairing.password.prompt.model.PasswordAction
import common.presentation.pairing.password.prompt.model.Route
import common.presentation.pairing.password.prompt.viewmodel.PasswordViewModel
import dagger.hilt.android.AndroidEntryPoint
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.fragment.ui.BaseAppBarFragment
import fr.evlevel.lib.ui.core.dialog.CompatMaterialAlertDialogBuilder
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.lib.ui.core.extension.ui.hideKeyboard
import kotlin.reflect.KClass

@AndroidEntryPoint
class PasswordFragment : Hilt_PasswordFragment() {

    /**
     * Destination for Route.Router, so quit() uses it too. It must be assigned before either runs,
     * or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var endDirections: NavDirections

    private val viewModel by viewModels<PasswordViewModel>()

    override val fragmentLayout: Int get() = R.layout.password_fragment

    override val setCurrentScreen: (KClass<*>) -> Unit get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        // The holders are not kept; each one gets the view, the view lifecycle owner and the view
        // model it binds to.
        PasswordViewHolder(containerView, viewLifecycleOwner, viewModel)
        PasswordValidityViewHolder(containerView, viewLifecycleOwner, viewModel)

        // Observing with viewLifecycleOwner stops both updates when the view is destroyed, even if
        // the fragment instance survives.
        viewModel.password.observe(viewLifecycleOwner, ::setToolbarTitle)
        viewModel.route.observe(viewLifecycleOwner, ::goTo)
    }

    private fun setToolbarTitle(password: Password) {
        val ui = PasswordToUi(password)
        resetToolbar(ui.title, true)
    }

    /**
     * The when is used as a value, so it must cover every Route case; adding a Route case needs a
     * branch here.
     */
    fun goTo(route: Route) {
        navigateSafe(
            when (route) {
                Route.Router -> endDirections
                Route.ResetConfirmation -> PasswordFragmentDirections.actionPasswordPromptToPasswordResetConfirmation()
                is Route.Reset -> PasswordFragmentDirections.actionPasswordPromptToPasswordReset(route.boxId)
                Route.ResetNotAvailable -> PasswordFragmentDirections.actionPasswordPromptToPasswordResetNotAvailable()
                is Route.Help -> PasswordFragmentDirections.actionPasswordPromptToPasswordHelp()
            }
        )
    }

    override fun onStop() {
        // view is null once the view is gone, and the safe call skips the keyboard step then.
        view?.hideKeyboard()
        super.onStop()
    }

    /**
     * Login calls skipPassword as a side effect before allowing the quit. Reset refuses the quit,
     * and Clone allows it without skipping.
     */
    override fun canQuit(): Boolean = when (viewModel.passwordAction) {
        PasswordAction.Login -> {
            viewModel.skipPassword()
            true
        }
        is PasswordAction.Reset -> false
        is PasswordAction.Clone -> true
    }

    override fun quit() = goTo(Route.Router)

    override fun showQuitConfirmation(next: () -> Unit) {
        CompatMaterialAlertDialogBuilder(requireContext(), R.style.Dialog_Destructive)
            .setTitle(R.string.password_reset_quit_confirmation_title)
            .setMessage(R.string.password_reset_quit_confirmation_message)
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .setPositiveButton(R.string.quit) { _, _ ->
                viewModel.skipPassword()
                // skipPassword runs before next, so the view model records the skip before the
                // caller continues. Cancel only closes the dialog.
                next()
            }
            .show()
    }
}
