/*
 * Shows a dialog that explains a pairing failure and hands the user's choice back to the previous
 * screen under a result key chosen by the caller, then closes. The navigation args supply the
 * error and the key. The view holder connects the layout to the view model, and the fragment turns
 * each goBack value into a navigation result.
 */
package common.presentation.pairing.error.ui

import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import common.presentation.pairing.error.model.PairingErrorAction
import common.presentation.pairing.error.viewmodel.PairingFailedHelpViewModel

import dagger.hilt.android.AndroidEntryPoint

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.fragment.ui.BaseAppBarDialogFragment
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult

import kotlin.reflect.KClass

@AndroidEntryPoint
internal class PairingFailedHelpFragment : Hilt_PairingFailedHelpFragment() {
    override val fragmentLayout: Int
        get() = R.layout.pairing_failed_help_fragment

    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    private val viewModel: PairingFailedHelpViewModel by viewModels()
    private val args: PairingFailedHelpFragmentArgs by navArgs()

    override fun init(bundle: Bundle?) {
        initializeToolbar(R.string.pairing_add_evlevel_title)
        // The holder is not stored, because its init block does all the wiring when it is built.
        PairingFailedHelpViewHolder(
            containerView = containerView,
            owner = viewLifecycleOwner,
            viewModel = viewModel,
        )
        // Each goBack value is stored as the navigation result under args.resultKey, and then the
        // dialog is dismissed.
        viewModel.goBack.observe(viewLifecycleOwner) {
            setNavigationResult(args.resultKey, it)
            dismiss()
        }
        // This runs only after the holder and the goBack observer are set up.
        viewModel.setPairingError(error = args.error)
    }

    override fun onQuitRequested() {
        // Quitting also reports a result, ABORT, under the same key before dismissing.
        setNavigationResult(args.resultKey, PairingErrorAction.ABORT)
        dismiss()
    }
}
