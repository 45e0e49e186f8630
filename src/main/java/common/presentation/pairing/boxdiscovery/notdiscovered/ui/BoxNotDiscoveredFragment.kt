/*
 * Shows the dialog that appears when box discovery fails, and reports the user's choice back to
 * whichever screen opened it. The view holder turns button clicks into view model calls. The view
 * model's action LiveData then drives onAction, which stores a FailedDiscoveryAction as a
 * navigation result under args.resultKey and closes the dialog. Cancelling or quitting reports
 * QUIT instead, so the caller receives a result for both of those exits.
 */
package common.presentation.pairing.boxdiscovery.notdiscovered.ui

import android.content.DialogInterface
import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import common.presentation.pairing.boxdiscovery.discovery.model.FailedDiscoveryAction
import common.presentation.pairing.boxdiscovery.notdiscovered.viewmodel.BoxNotDiscoveredViewModel

import dagger.hilt.android.AndroidEntryPoint

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.fragment.ui.BaseAppBarDialogFragment
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult

import kotlin.reflect.KClass

@AndroidEntryPoint
class BoxNotDiscoveredFragment : Hilt_BoxNotDiscoveredFragment() {

    private val args: BoxNotDiscoveredFragmentArgs by navArgs()
    private val viewModel: BoxNotDiscoveredViewModel by viewModels()

    override val fragmentLayout: Int
        get() = R.layout.pairing_box_not_discovered_fragment

    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        initializeToolbar(R.string.pairing_add_evlevel_title)
        // The holder is not kept in a field, because the click listeners it installs hold the view
        // model themselves.
        BoxNotDiscoveredViewHolder(containerView, viewModel)
        // Tying the observer to viewLifecycleOwner stops actions from reaching a destroyed view
        // after the dialog's view is torn down.
        viewModel.action.observe(viewLifecycleOwner, ::onAction)
    }

    private fun onAction(action: FailedDiscoveryAction) {
        // HELP_CONNECT opens the wifi help screen first, then still falls through to report the
        // action and dismiss this dialog.
        if (action == FailedDiscoveryAction.HELP_CONNECT) {
            navigateSafe(BoxNotDiscoveredFragmentDirections.ActionDiscoveryToWifiHelp(args.boxType))
        }
        setNavigationResult(args.resultKey, action)
        dismiss()
    }

    /**
     * This sets the result without calling dismiss, because the dialog is already closing when it
     * is cancelled.
     */
    override fun onCancel(dialog: DialogInterface) {
        setNavigationResult(args.resultKey, FailedDiscoveryAction.QUIT)
    }

    override fun quit() {
        setNavigationResult(args.resultKey, FailedDiscoveryAction.QUIT)
        dismiss()
    }
}
