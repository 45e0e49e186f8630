/*
 * Hosts a dialog-styled screen for setting up a WireGuard VPN configuration, with view holders
 * bound to a Hilt-provided view model. The view model's route stream drives two actions. One
 * launches a system document picker whose result is handed back through onFilePicked. The other
 * publishes a change result under the caller's result key and then pops the back stack. Whether a
 * vpnConfId argument was passed selects the theme and the toolbar icon.
 */
package downloadapp.presentation.vpn.client.configuration.wireguard.ui

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import common.presentation.common.ui.BlockingActionLoadingViewHolder
import common.presentation.common.ui.ContentLoadingViewHolder
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.vpn.client.common.model.VpnClientChangeResult
import downloadapp.presentation.vpn.client.configuration.wireguard.viewmodel.WireguardConfigViewModel
import downloadapp.presentation.vpn.client.configuration.wireguard.viewmodel.WireguardConfigViewModel.Route
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult
import kotlin.reflect.KClass

@AndroidEntryPoint
class WireguardConfigFragment : Hilt_WireguardConfigFragment() {

    private val args: WireguardConfigFragmentArgs by navArgs()

    private val viewModel: WireguardConfigViewModel by viewModels()

    /**
     * Registered in a property initializer so registration happens before the fragment starts, as
     * the Activity Result API requires. The returned Uri is null when the user cancels the picker.
     */
    private val pickFileContract =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            viewModel.onFilePicked(uri)
        }

    /**
     * A null vpnConfId gets the theme with navigation animations and a back arrow (see init). A
     * given id gets the plain dialog theme and a close icon.
     */
    override fun getTheme(): Int =
        if (args.vpnConfId == null) {
            R.style.AppTheme_FragmentDialog_NavigationAnimations
        } else {
            R.style.AppTheme_FragmentDialog
        }

    override val useDefaultAppBar = false
    override val bottomInsetViewId = R.id.validateButton
    /**
     * The getter builds a bound reference on each access, so the view model is not touched while
     * the fragment is being constructed.
     */
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen
    override val fragmentLayout = R.layout.vpn_client_config_wireguard

    override fun init(savedInstanceState: Bundle?) {
        initializeToolbar(
            R.string.vpn_client_config_wireguard_title,
            if (args.vpnConfId == null) R.drawable.ic_defaul_arrow_back else R.drawable.ic_close,
        )
        // Each holder observes with viewLifecycleOwner, so its observers stop when the view is
        // destroyed. requestStatus drives loading of R.id.content, and validateStatus drives the
        // blocking overlay.
        WireguardConfigViewHolder(containerView, viewLifecycleOwner, viewModel)
        ContentLoadingViewHolder(
            containerView = requireView(),
            mainContentId = R.id.content,
            viewLifecycleOwner = viewLifecycleOwner,
            state = viewModel.requestStatus,
        )
        BlockingActionLoadingViewHolder(
            containerView = containerView,
            owner = viewLifecycleOwner,
            state = viewModel.validateStatus,
        )
        viewModel.route.observe(viewLifecycleOwner, ::onRoute)
    }

    /**
     * Quitting is allowed only when the view model reports no pending changes.
     */
    override fun canQuit(): Boolean = !viewModel.hasChanges()

    private fun onRoute(route: Route) {
        when (route) {
            is Route.FilePicker -> pickFileContract.launch(route.mimeType)
            is Route.Quit -> {
                // With confId "42", isCreation true gives Created("42") and false gives
                // Edited("42"). A null confId gives Unknown. The result is set before popBackStack
                // so the previous destination can read it.
                setNavigationResult(
                    key = args.resultKey,
                    value = route.confId?.let {
                        if (route.isCreation) {
                            VpnClientChangeResult.Created(it)
                        } else {
                            VpnClientChangeResult.Edited(it)
                        }
                    } ?: VpnClientChangeResult.Unknown,
                )
                findNavController().popBackStack()
            }
        }
    }
}
