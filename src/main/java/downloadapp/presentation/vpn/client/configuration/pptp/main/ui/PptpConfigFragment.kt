/*
 * Runs the PPTP VPN client configuration screen as a dialog fragment. It connects loading overlays
 * and a view holder to the view model, then turns the view model's route events into navigation to
 * the encryption, authentication or password dialogs, or into a result handed back before closing.
 * Values picked in those dialogs come back as keyed navigation results and are passed to the view
 * model. Whether vpnConfId is null selects both the theme and the toolbar icon.
 */
package downloadapp.presentation.vpn.client.configuration.pptp.main.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import common.presentation.common.ui.BlockingActionLoadingViewHolder
import common.presentation.common.ui.ContentLoadingViewHolder
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.vpn.client.common.model.VpnClientChangeResult
import downloadapp.presentation.vpn.client.configuration.common.model.VpnClientPassword
import downloadapp.presentation.vpn.client.configuration.pptp.main.model.PptpAuthenticationType
import downloadapp.presentation.vpn.client.configuration.pptp.main.model.PptpEncryption
import downloadapp.presentation.vpn.client.configuration.pptp.main.viewmodel.PptpConfigViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.dialogNavigationResult
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult
import kotlin.reflect.KClass

@AndroidEntryPoint
internal class PptpConfigFragment : Hilt_PptpConfigFragment() {

    /**
     * A null vpnConfId selects the animated dialog theme, which goes with the back arrow set in
     * init; otherwise the plain dialog theme goes with a close icon.
     */
    override fun getTheme(): Int = if (args.vpnConfId == null) R.style.AppTheme_FragmentDialog_NavigationAnimations else R.style.AppTheme_FragmentDialog

    override val fragmentLayout: Int get() = R.layout.vpn_client_config_pptp

    override val useDefaultAppBar: Boolean get() = false

    override val bottomInsetViewId: Int = R.id.validateButton

    private val args: PptpConfigFragmentArgs by navArgs()

    private val viewModel: PptpConfigViewModel by viewModels()

    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    /**
     * Quitting is allowed only when the view model reports no pending changes.
     */
    override fun canQuit(): Boolean = !viewModel.hasChanges()

    override fun init(savedInstanceState: Bundle?) {
        // Set the Toolbar
        initializeToolbar(
            R.string.config_pptp_title,
            if (args.vpnConfId == null) R.drawable.ic_defaul_arrow_back else R.drawable.ic_close
        )
        // Setup requests representation
        ContentLoadingViewHolder(requireView(), R.id.content, viewLifecycleOwner, viewModel.requestStatus)
        // Both holders observe the same requestStatus, so one request state drives the content
        // loading view and the blocking overlay together.
        BlockingActionLoadingViewHolder(requireView(), viewLifecycleOwner, viewModel.requestStatus)
        // Setup view
        PptpConfigViewHolder(containerView, viewLifecycleOwner, viewModel)
        viewModel.route.observe(viewLifecycleOwner) { vpnRoute ->
            when (vpnRoute) {
                is PptpConfigViewModel.Route.EncryptionPicker -> {
                    navigateSafe(
                        PptpConfigFragmentDirections.actionPptpConfigFragmentToEncryptionPicker(
                            vpnRoute.encryption
                        )
                    )
                }
                is PptpConfigViewModel.Route.AuthenticationPicker -> {
                    navigateSafe(
                        PptpConfigFragmentDirections.actionPptpConfigFragmentToAuthenticationPicker(
                            vpnRoute.allowedAuthentications
                        )
                    )
                }
                is PptpConfigViewModel.Route.EditPassword -> {
                    navigateSafe(
                        PptpConfigFragmentDirections.actionPptpConfigToPasswordEdit(vpnRoute.password)
                    )
                }
                is PptpConfigViewModel.Route.Quit -> {
                    // For example, confId 7 with isCreation true gives Created(7), and with
                    // isCreation false gives Edited(7). A null confId gives Unknown whatever
                    // isCreation is. The result is stored under args.resultKey before the back
                    // stack is popped.
                    setNavigationResult(
                        args.resultKey,
                        vpnRoute.confId?.let { confId ->
                            if (vpnRoute.isCreation) VpnClientChangeResult.Created(confId) else VpnClientChangeResult.Edited(confId)
                        } ?: VpnClientChangeResult.Unknown
                    )
                    findNavController().popBackStack()
                }
            }
        }
        // Each key here must match the key the matching dialog writes its result under. If a value
        // of another type arrives, the cast throws ClassCastException.
        dialogNavigationResult(R.id.pptpConfigFragment, "x-result-key-encryption").observe(viewLifecycleOwner) {
            viewModel.setEncryption(it as PptpEncryption)
        }
        dialogNavigationResult(R.id.pptpConfigFragment, "x-result-key-authentication").observe(viewLifecycleOwner) {
            // Only the List type is checked at runtime, not the element type, so a wrong element
            // would fail later inside the view model.
            @Suppress("UNCHECKED_CAST")
            viewModel.setAllowedAuthentications(it as List<PptpAuthenticationType>)
        }
        dialogNavigationResult(R.id.pptpConfigFragment, "x-arg-pptp-password-edit-key").observe(viewLifecycleOwner) {
            viewModel.onPasswordChanged(it as VpnClientPassword)
        }
    }
}
