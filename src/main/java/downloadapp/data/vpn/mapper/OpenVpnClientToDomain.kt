/*
 * Converts a box VPN client record into the domain OpenVPN client, and turns empty or null
 * description and user name strings into null.
 */
package downloadapp.data.vpn.mapper

import downloadapp.domain.vpn.model.VpnClientConfiguration

import fr.evlevel.android.fbxosapi.api.entity.VPNClientConfiguration

object OpenVpnClientToDomain : (VPNClientConfiguration) -> VpnClientConfiguration.OpenVpn {

    override fun invoke(config: VPNClientConfiguration): VpnClientConfiguration.OpenVpn {
        // Throws IllegalArgumentException with this message when confOpenvpn is null, so only
        // records carrying an OpenVPN section may be passed.
        val confOpenvpn = requireNotNull(config.confOpenvpn) { "Missing openvpn configuration" }
        return VpnClientConfiguration.OpenVpn(
            id = config.id,
            description = config.description.takeUnless { it.isNullOrEmpty() },
            isActive = config.active,
            userName = confOpenvpn.username.takeUnless { it.isNullOrEmpty() },
        )
    }
}
