/*
 * Holds the body of a VPN client create or edit request; the companion factories set the type and
 * fill only the matching protocol field, leaving the other two null.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

import fr.evlevel.android.fbxosapi.api.entity.OpenVPNConfig
import fr.evlevel.android.fbxosapi.api.entity.PptpConfig
import fr.evlevel.android.fbxosapi.api.entity.VpnClientType
import fr.evlevel.android.fbxosapi.api.entity.WireguardConfig

/**
 * A VPN client configuration to create or edit. Only the section of its type is set; a null field is left unchanged
 * by an edit.
 */
data class VPNClientConfigurationData(
    val id: String?,
    val description: String?,
    val active: Boolean?,
    val type: VpnClientType,
    val confPptp: PptpConfig?,
    val confOpenvpn: OpenVPNConfig?,
    val confWireguard: WireguardConfig? = null
) {
    /**
     * Create factories send a null id; edit factories carry the id of the client to change.
     */
    companion object {
        // A new client starts inactive
        fun createPptp(description: String?, pptp: PptpConfig) =
            VPNClientConfigurationData(null, description, false, VpnClientType.pptp, pptp, null)

        fun createOpenVpn(description: String?, configuration: OpenVPNConfig) =
            VPNClientConfigurationData(null, description, false, VpnClientType.openvpn, null, configuration)

        /**
         * confWireguard is the only field with a default, so it comes after two explicit nulls for
         * the PPTP and OpenVPN sections.
         */
        fun createWireguard(description: String?, wireguard: WireguardConfig) =
            VPNClientConfigurationData(null, description, false, VpnClientType.wireguard, null, null, wireguard)

        /**
         * Edits pass null for active, so editing a configuration never turns the client on or off.
         */
        fun editPptp(id: String, description: String?, pptp: PptpConfig) =
            VPNClientConfigurationData(id, description, null, VpnClientType.pptp, pptp, null)

        fun editOpenVpn(id: String, description: String?, configuration: OpenVPNConfig) =
            VPNClientConfigurationData(id, description, null, VpnClientType.openvpn, null, configuration)

        fun editWireguard(id: String, description: String?, wireguard: WireguardConfig) =
            VPNClientConfigurationData(id, description, null, VpnClientType.wireguard, null, null, wireguard)
    }
}
