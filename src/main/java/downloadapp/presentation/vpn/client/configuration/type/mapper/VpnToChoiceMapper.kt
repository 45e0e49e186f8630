package downloadapp.presentation.vpn.client.configuration.type.mapper

import android.content.Context

import downloadapp.presentation.vpn.client.common.model.VpnClientType

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.picker.model.PickerChoiceUi

class VpnToChoiceMapper(val context: Context) : (VpnClientType) -> PickerChoiceUi {
    /**
     * The when has no else branch, so it must cover every VpnClientType, and a new type will not
     * compile until it gets a label. The tag holds the type itself.
     */
    override fun invoke(type: VpnClientType): PickerChoiceUi = PickerChoiceUi(
        label = context.getString(
            when (type) {
                VpnClientType.OpenVpn -> R.string.vpn_client_type_openvpn
                VpnClientType.Pptp -> R.string.vpn_client_type_pptp
                VpnClientType.WireGuard -> R.string.vpn_client_type_wireguard
            },
        ),
        tag = type,
    )
}
