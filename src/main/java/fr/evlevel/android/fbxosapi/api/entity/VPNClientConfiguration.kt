/*
 * One VPN client entry: id, active flag, type, and optional PPTP, OpenVPN or WireGuard settings.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class VPNClientConfiguration(
        val id: String,
        val description: String?,
        val active: Boolean,
        val type: VpnClientType,
        val confPptp: PptpConfig?,
        val confOpenvpn: OpenVPNConfig?,
        val confWireguard: WireguardConfig?
) {
}
