/*
 * Shows the password reset screen, which is reached with a box id. On init it sets the toolbar
 * title and attaches a view holder that sends reset-button clicks to the view model. Each time the
 * view model's goToNext emits, it navigates to box discovery and passes the same boxId on.
 */
package common.presentation.pairing.password.reset.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import common.presentation.pairing.password.reset.viewmodel.PasswordResetViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import kotlin.reflect.KClass

class PasswordResetFragment : Hilt_PasswordResetFragment() {

    override val fragmentLayout: Int
        get() = R.layout.password_reset_fragment

    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    private val viewModel: PasswordResetViewModel by viewModels()
    /**
     * Read lazily from the fragment's arguments through PasswordResetFragmentArgs.fromBundle, so a
     * missing or null boxId throws on first access.
     */
    private val args: PasswordResetFragmentArgs by navArgs()

    override fun init(savedInstanceState: Bundle?) {
        resetToolbar(R.string.password_reset_title, true)
        // The holder is not stored, because the button's click listener keeps its own reference to
        // the view model.
        PasswordResetViewHolder(containerView, viewModel)
        // The emitted value is ignored and only the emission counts; tying the observer to
        // viewLifecycleOwner removes it when the view is destroyed.
        viewModel.goToNext.observe(viewLifecycleOwner) {
            navigateSafe(PasswordResetFragmentDirections.actionPasswordResetToPasswordBoxDiscovery(args.boxId))
        }
    }
}
