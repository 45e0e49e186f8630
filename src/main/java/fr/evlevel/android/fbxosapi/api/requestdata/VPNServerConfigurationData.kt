/*
 * Holds a VPN server settings update: only the enabled flag is required, while port, IPv4 and IPv6
 * flags and OpenVPN, PPTP and IPsec settings may be null.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

import fr.evlevel.android.fbxosapi.api.entity.VPNServerConfiguration

data class VPNServerConfigurationData(
        val enabled: Boolean,
        val port: Int?,
        val enableIpv4: Boolean?,
        val enableIpv6: Boolean?,
        val confOpenvpn: VPNServerConfiguration.OpenVPNConfiguration?,
        val confPptp: VPNServerConfiguration.PPTPConfiguration?,
        val confIpsec: VPNServerConfiguration.IPsecConfiguration?
)
