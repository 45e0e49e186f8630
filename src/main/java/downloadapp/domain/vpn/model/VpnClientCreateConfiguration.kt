/*
 * Describes the input for creating a VPN client, with one sealed variant per protocol. Unlike the
 * stored model, these variants have no id and carry secrets such as passwords and the OpenVPN
 * configFile. A new client is inactive unless isActive is passed as true.
 */
package downloadapp.domain.vpn.model

sealed interface VpnClientCreateConfiguration {

    /**
     * As in the edit variant, only description and remotePresharedKey may be null.
     */
    data class Wireguard(
        val description: String?,

        override val localIpAddress: String,
        override val localDns: String,
        override val localPrivateKey: String,

        override val remotePublicKey: String,
        override val remotePresharedKey: String?,
        override val remoteIpAddress: String,
        override val remotePort: Int,
        override val mtu: Int,
        val isActive: Boolean = false,
    ) : VpnClientCreateConfiguration, WireguardConfiguration

    /**
     * configFile is the only non-null field here; description and credentials may be omitted.
     */
    data class OpenVpn(
        val description: String?,

        val userName: String?,
        val password: String?,
        val configFile: String,
        val isActive: Boolean = false,
    ) : VpnClientCreateConfiguration

    /**
     * The host is called hostName here but remoteHost in the stored Pptp model.
     */
    data class Pptp(
        val description: String?,

        val hostName: String?,
        val userName: String?,
        val password: String?,
        val encryption: PptpEncryptionMppe,
        val isActive: Boolean = false,
    ) : VpnClientCreateConfiguration
}
