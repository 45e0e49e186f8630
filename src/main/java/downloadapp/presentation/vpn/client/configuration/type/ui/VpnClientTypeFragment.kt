/*
 * Shows a full-screen dialog for picking a VPN client type, with its choices built from the view
 * model's vpnTypes. A chosen item is stored in the view model. The validate button calls
 * onValidate, and each Route the view model emits leads to the matching configuration screen for
 * args.boxId. When that screen sends back a change result, it is passed on to the caller under
 * args.resultKey and the picker closes.
 */
package downloadapp.presentation.vpn.client.configuration.type.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.vpn.client.common.model.VpnClientChangeResult
import downloadapp.presentation.vpn.client.common.model.VpnClientType
import downloadapp.presentation.vpn.client.configuration.type.mapper.VpnClientTypeToPickerUi
import downloadapp.presentation.vpn.client.configuration.type.viewmodel.VpnClientTypePickerViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.databinding.PickerFullscreenDialogBinding
import fr.evlevel.lib.ui.components.picker.model.PickerChoice
import fr.evlevel.lib.ui.components.picker.model.PickerUi
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.extension.navigation.dialogNavigationResult
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult

@AndroidEntryPoint
class VpnClientTypeFragment : Hilt_VpnClientTypeFragment() {

    private val args: VpnClientTypeFragmentArgs by navArgs()
    private val typeViewModel: VpnClientTypePickerViewModel by viewModels()
    private val binding: PickerFullscreenDialogBinding by viewBinding()

    /**
     * Lazy, so requireContext and the view model are first used on first access, not when the
     * fragment is constructed.
     */
    override val pickerUi: PickerUi by lazy { VpnClientTypeToPickerUi(requireContext())(typeViewModel.vpnTypes) }

    override fun getTheme(): Int = R.style.AppTheme_FragmentDialog_NavigationAnimations

    override fun onSelectedItems(items: List<PickerChoice>) {
        // Only the first selected choice is used. An empty list, or a value that is not a
        // VpnClientType, leaves the previous currentSelection in place.
        val vpnClientType: VpnClientType? = items.firstOrNull()?.value as? VpnClientType
        if (vpnClientType != null) {
            typeViewModel.currentSelection = vpnClientType
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner means route events are handled only while the view
        // exists, so navigateSafe is never called without a view.
        typeViewModel.route.observe(viewLifecycleOwner, ::onRoute)
        // Forward the change result of the configuration screen to our caller and close the picker
        dialogNavigationResult(
            destinationId = R.id.vpnClientTypePicker,
            key = "x-result-vpn-client-type-change-result"
        ).observe(viewLifecycleOwner) {
            // The value is passed on unchanged, so the caller receives the configuration screen's
            // result under the key it chose in args.
            setNavigationResult(key = args.resultKey, value = it)
            findNavController().popBackStack()
        }
    }

    override fun onStart() {
        super.onStart()
        with(typeViewModel) {
            // This runs on every onStart, so the screen is recorded again each time the dialog
            // returns to the foreground.
            statsUseCase.repository.setCurrentScreen(VpnClientTypePickerViewModel::class, "vpnClientConfigType")
            // The listener is set again on each start, but setOnClickListener replaces the old
            // one, so a click still triggers only one onValidate.
            binding.validateButton.setOnClickListener {
                onValidate()
            }
        }
    }

    private fun onRoute(route: VpnClientTypePickerViewModel.Route) {
        navigateSafe(route.toDirections(args.boxId))
    }

    /**
     * The when covers all three routes, and each passes the same boxId to its configuration
     * destination.
     */
    private fun VpnClientTypePickerViewModel.Route.toDirections(boxId: String) = when (this) {
        VpnClientTypePickerViewModel.Route.OpenVpn -> VpnClientTypeFragmentDirections.actionTypeToOpenVpnFragment(boxId)
        VpnClientTypePickerViewModel.Route.Pptp -> VpnClientTypeFragmentDirections.actionTypeToPptpFragment(boxId)
        VpnClientTypePickerViewModel.Route.Wireguard -> VpnClientTypeFragmentDirections.actionVpnClientTypePickerToWireguardConfig(boxId)
    }
}
