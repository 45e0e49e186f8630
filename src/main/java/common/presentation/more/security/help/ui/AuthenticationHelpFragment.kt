/*
 * Shows the authentication help screen and reports its outcome to the screen that opened it. It
 * writes RESULT_OK or RESULT_CANCELED under the result key taken from the navigation arguments.
 */
package common.presentation.more.security.help.ui

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import common.presentation.more.security.help.viewmodel.AuthenticationHelpViewModel
import dagger.hilt.android.AndroidEntryPoint
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult
import kotlin.reflect.KClass

@AndroidEntryPoint
class AuthenticationHelpFragment : Hilt_AuthenticationHelpFragment() {

    override val fragmentLayout: Int
        get() = R.layout.authentication_help_fragment
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen
    private val args by navArgs<AuthenticationHelpFragmentArgs>()
    private val viewModel: AuthenticationHelpViewModel by viewModels()

    override fun init(savedInstanceState: Bundle?) {
        initializeToolbar(R.string.security_help_top_title)
        // The holder is built for its side effects and is not stored in a field.
        AuthenticationHelpViewHolder(
            containerView = containerView,
            owner = viewLifecycleOwner,
            viewModel = viewModel,
        )
        // Each validate event writes RESULT_OK before dismissing, so the result is stored before
        // the screen closes.
        viewModel.validate.observe(viewLifecycleOwner) {
            this.setNavigationResult(args.resultKey, Activity.RESULT_OK)
            dismiss()
        }
    }

    override fun onQuitRequested() {
        // CANCELED is set before the parent quit logic runs, so leaving without validating still
        // sends an answer under the same key.
        setNavigationResult(args.resultKey, Activity.RESULT_CANCELED)
        super.onQuitRequested()
    }
}
