/*
 * Describes stored VPN client profiles as a sealed hierarchy, so a `when` over Wireguard, OpenVpn
 * and Pptp can be exhaustive. Every variant shares an id, an optional description and an active
 * flag. Wireguard also implements WireguardConfiguration by overriding its key, address, port and
 * MTU properties. OpenVpn exposes only a user name, and Pptp adds a host and its encryption mode.
 */
package downloadapp.domain.vpn.model

sealed interface VpnClientConfiguration {

    val id: String
    val description: String?
    val isActive: Boolean

    /**
     * Local address and DNS may be null here, although the create variant requires both.
     */
    data class Wireguard(
        override val id: String,
        override val description: String?,
        override val isActive: Boolean,

        override val localIpAddress: String?,
        override val localDns: String?,
        override val localPrivateKey: String,

        override val remotePublicKey: String,
        override val remotePresharedKey: String?,
        override val remoteIpAddress: String,
        override val remotePort: Int,
        override val mtu: Int,
    ) : VpnClientConfiguration, WireguardConfiguration

    data class OpenVpn(
        override val id: String,
        override val description: String?,
        override val isActive: Boolean,

        val userName: String?,
    ) : VpnClientConfiguration

    data class Pptp(
        override val id: String,
        override val description: String?,
        override val isActive: Boolean,

        val remoteHost: String?,
        val userName: String?,
        val encryption: PptpEncryptionMppe,
    ) : VpnClientConfiguration
}
