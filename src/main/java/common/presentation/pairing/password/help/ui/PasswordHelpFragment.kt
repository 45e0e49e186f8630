/*
 * Shows the password help screen. It sets the toolbar, binds the view holder to the view model,
 * and leaves the screen by popping the back stack whenever the view model's quit event fires.
 */
package common.presentation.pairing.password.help.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import common.presentation.pairing.password.help.viewmodel.PasswordHelpViewModel
import dagger.hilt.android.AndroidEntryPoint
import fr.evlevel.download.R
import kotlin.reflect.KClass

@AndroidEntryPoint
class PasswordHelpFragment : Hilt_PasswordHelpFragment() {
    private val viewModel: PasswordHelpViewModel by viewModels()

    override val fragmentLayout: Int
        get() = R.layout.password_help_fragment

    /**
     * Screen reporting for analytics is forwarded to the view model.
     */
    override val setCurrentScreen: (KClass<out Any>) -> Unit
        get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.password_help_top_title, true)

        with(viewModel) {
            PasswordHelpViewHolder(containerView, this)
            // Tied to the view lifecycle, so the observer is removed when the view is destroyed
            // and is not added twice when the view is recreated.
            quit.observe(viewLifecycleOwner) { findNavController().popBackStack() }
        }
    }
}
