package downloadapp.presentation.vpn.client.configuration.type.ui

import androidx.navigation.NavDirections

/**
 * Only groups the factories of the type picker's three actions; each opens the configuration
 * screen of one VPN type for a new client (no vpnConfId).
 */
class VpnClientTypeFragmentDirections private constructor() {
    companion object {
        fun actionTypeToOpenVpnFragment(boxId: String, vpnConfId: String? = null): NavDirections =
            ActionTypeToOpenVpnFragment(boxId, vpnConfId)

        fun actionTypeToPptpFragment(boxId: String, vpnConfId: String? = null): NavDirections =
            ActionTypeToPptpFragment(boxId, vpnConfId)

        fun actionVpnClientTypePickerToWireguardConfig(boxId: String, vpnConfId: String? = null): NavDirections =
            ActionVpnClientTypePickerToWireguardConfig(boxId, vpnConfId)
    }
}
