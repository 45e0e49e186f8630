/*
 * Shows a screen with a titled toolbar and a retry button. The retry button takes the quit path.
 * Every exit, whether retry or cancel, posts RESULT_CANCELED under the result key from its
 * navigation arguments, so the caller watching that key gets a cancelled outcome. Screen tracking
 * is handled by the view model.
 */
package common.presentation.pairing.password.notfound.ui

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import common.presentation.pairing.password.notfound.viewmodel.PasswordResetBoxNotDiscoveredViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult
import fr.evlevel.presentation.databinding.PasswordResetBoxNotDiscoveredFragmentBinding
import kotlin.reflect.KClass

class PasswordResetBoxNotDiscoveredFragment : Hilt_PasswordResetBoxNotDiscoveredFragment() {

    /**
     * navArgs reads the arguments lazily, so a missing resultKey only throws on first access.
     */
    private val args: PasswordResetBoxNotDiscoveredFragmentArgs by navArgs()

    override val fragmentLayout = R.layout.password_reset_box_not_discovered_fragment

    /**
     * The getter returns a new reference to the view model's method each time it is read.
     */
    override val setCurrentScreen: (kClass: KClass<out Any>) -> Unit
        get() = viewModel::setCurrentScreen

    private val viewModel: PasswordResetBoxNotDiscoveredViewModel by viewModels()

    override fun init(savedInstanceState: Bundle?) {
        initializeToolbar(R.string.pairing_add_evlevel_title)
        // Reuses a binding cached in the view tag, or binds and caches one, so a repeated init
        // does not bind the view again.
        containerView.run {
            (getTag(R.id.view_binding) as? PasswordResetBoxNotDiscoveredFragmentBinding
                ?: PasswordResetBoxNotDiscoveredFragmentBinding.bind(this)
                    .also { setTag(R.id.view_binding, it) }).run {
                passwordResetBoxNotDiscoveredRetryButton.setOnClickListener { onQuitRequested() }
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling still reports RESULT_CANCELED under the caller's key, so the caller gets an
        // answer however the dialog ends.
        setNavigationResult(args.resultKey, Activity.RESULT_CANCELED)
    }

    /**
     * The result is posted before the parent's quit handling runs.
     */
    override fun onQuitRequested() {
        setNavigationResult(args.resultKey, Activity.RESULT_CANCELED)
        super.onQuitRequested()
    }
}
