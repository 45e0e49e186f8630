/*
 * Maps a client protocol type to the string resource id of its display name. The id is used for
 * the row's type text and as the fallback title of a nameless client.
 */
package downloadapp.presentation.vpn.client.home.mapper

import downloadapp.presentation.vpn.client.common.model.VpnClientType
import fr.evlevel.download.R

class VpnClientTypeToUi : (VpnClientType) -> Int {
    /**
     * There is no else branch, so a new client type has to be added here before this compiles.
     */
    override fun invoke(type: VpnClientType): Int = when (type) {
        VpnClientType.OPEN_VPN -> R.string.vpn_client_type_openvpn
        VpnClientType.PPTP -> R.string.vpn_client_type_pptp
        VpnClientType.WIREGUARD -> R.string.vpn_client_type_wireguard
    }
}
