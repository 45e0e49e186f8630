/*
 * Creates or edits an OpenVPN client configuration in a dialog, with the state and decisions held
 * by OpenVpnConfigViewModel. On init, loading holders and OpenVpnConfigViewHolder are bound to the
 * view model's statuses. A picked document URI and a password returned from the password-edit
 * destination are passed to the view model. The view model's route LiveData then drives
 * navigation: it opens the file picker, opens the password editor, or quits. On quit, a
 * VpnClientChangeResult is published under the caller's result key before the dialog is popped.
 */
package downloadapp.presentation.vpn.client.configuration.openvpn.ui

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import common.presentation.common.ui.BlockingActionLoadingViewHolder
import common.presentation.common.ui.ContentLoadingViewHolder
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.vpn.client.common.model.VpnClientChangeResult
import downloadapp.presentation.vpn.client.configuration.common.model.VpnClientPassword
import downloadapp.presentation.vpn.client.configuration.openvpn.viewmodel.OpenVpnConfigViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.dialogNavigationResult
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult
import kotlin.reflect.KClass

@AndroidEntryPoint
class OpenVpnConfigFragment : Hilt_OpenVpnConfigFragment() {

    private val args: OpenVpnConfigFragmentArgs by navArgs()

    private val viewModel: OpenVpnConfigViewModel by viewModels()

    /**
     * A null vpnConfId is treated as creation, which gets the theme with navigation animations;
     * editing gets the plain dialog theme.
     */
    override fun getTheme(): Int =
        if (args.vpnConfId == null) {
            R.style.AppTheme_FragmentDialog_NavigationAnimations
        } else {
            R.style.AppTheme_FragmentDialog
        }

    override val fragmentLayout: Int get() = R.layout.vpn_client_config_open_vpn

    override val setCurrentScreen: (KClass<*>) -> Unit get() = viewModel::setCurrentScreen

    override val bottomInsetViewId: Int? get() = R.id.validateButton

    override val useDefaultAppBar: Boolean get() = false

    /**
     * Leaving is allowed only when the view model reports no unsaved changes.
     */
    override fun canQuit(): Boolean {
        return !viewModel.hasChanges()
    }

    /**
     * This is registered as a property initializer because registerForActivityResult must be
     * called before the fragment is started. A cancelled pick gives a null URI, which is still
     * forwarded.
     */
    private val pickFileContract = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        viewModel.onFilePicked(uri)
    }

    override fun init(bundle: Bundle?) {
        initializeToolbar(
            title = R.string.config_open_vpn_title,
            iconId = if (args.vpnConfId == null) R.drawable.ic_defaul_arrow_back else R.drawable.ic_close,
        )
        ContentLoadingViewHolder(requireView(), R.id.content, viewLifecycleOwner, viewModel.requestStatus)
        BlockingActionLoadingViewHolder(containerView, viewLifecycleOwner, viewModel.validateStatus)
        OpenVpnConfigViewHolder(containerView, viewLifecycleOwner, viewModel)

        // The result is cast directly to VpnClientPassword, so a value of any other type under
        // this key throws.
        dialogNavigationResult(
            R.id.openVpnConfigFragment,
            "x-arg-open-vpn-password-edit-key",
        ).observe(viewLifecycleOwner) { viewModel.onPasswordChanged(it as VpnClientPassword) }

        viewModel.route.observe(viewLifecycleOwner) { route ->
            when (route) {
                is OpenVpnConfigViewModel.Route.FilePicker -> pickFileContract.launch(route.mimeType)
                is OpenVpnConfigViewModel.Route.Quit -> {
                    // A confId with isCreation true gives Created and one with isCreation false
                    // gives Edited. A null confId gives Unknown.
                    setNavigationResult(args.resultKey, route.confId?.let { vpnConfId ->
                        if (route.isCreation) {
                            VpnClientChangeResult.Created(vpnConfId)
                        } else {
                            VpnClientChangeResult.Edited(vpnConfId)
                        }
                    } ?: VpnClientChangeResult.Unknown)
                    // The result is set before popping so the previous destination can read it.
                    findNavController().popBackStack()
                }
                is OpenVpnConfigViewModel.Route.EditPassword -> {
                    navigateSafe(OpenVpnConfigFragmentDirections.actionOpenVpnConfigToPasswordEdit(password = route.password))
                }
            }
        }
    }
}
