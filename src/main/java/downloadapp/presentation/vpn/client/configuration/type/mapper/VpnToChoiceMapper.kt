package downloadapp.presentation.vpn.client.configuration.type.mapper

import android.content.Context

import downloadapp.presentation.vpn.client.common.model.VpnClientType

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.picker.model.PickerChoiceUi

class VpnToChoiceMapper(val context: Context) : (VpnClientType) -> PickerChoiceUi {
    /**
     * The when has no else branch, so it must cover every VpnClientType, and a new type will not
     * compile until it gets a label. The value holds the type itself.
     */
    override fun invoke(type: VpnClientType): PickerChoiceUi = PickerChoiceUi(
        title = context.getString(
            when (type) {
                VpnClientType.OPEN_VPN -> R.string.vpn_client_type_openvpn
                VpnClientType.PPTP -> R.string.vpn_client_type_pptp
                VpnClientType.WIREGUARD -> R.string.vpn_client_type_wireguard
            },
        ),
        value = type,
    )
}
