/*
 * Shows a dialog for editing a VPN password and hands the result back to the calling screen. init
 * sets the toolbar title and passes the inflated container, view lifecycle owner and view model to
 * VpnPasswordEditViewHolder. It then observes the view model's done event.
 */
package downloadapp.presentation.vpn.client.configuration.common.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import common.presentation.common.ui.AppBarDialogFragment
import downloadapp.presentation.vpn.client.configuration.common.viewmodel.VpnPasswordEditViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult

internal class VpnPasswordEditFragment : AppBarDialogFragment() {

    override val fragmentLayout: Int = R.layout.vpn_config_edit_password

    private val args by navArgs<VpnPasswordEditFragmentArgs>()

    private val viewModel by viewModels<VpnPasswordEditViewModel>()

    override fun init(savedInstanceState: Bundle?) {
        initializeToolbar(R.string.vpn_edit_password_title)

        VpnPasswordEditViewHolder(containerView, viewLifecycleOwner, viewModel)

        // Each emitted password is stored under the caller-supplied args.resultKey before the
        // dialog is dismissed.
        viewModel.done.observe(viewLifecycleOwner) { password ->
            setNavigationResult(args.resultKey, password)
            dismiss()
        }
    }
}
