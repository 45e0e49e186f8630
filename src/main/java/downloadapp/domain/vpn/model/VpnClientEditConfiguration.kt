/*
 * Describes an edit to a saved VPN client as one of three protocol variants, each with an id and
 * isActive flag; OpenVpn and Pptp take a VpnClientPasswordEdit rather than a plain password
 * string.
 */
package downloadapp.domain.vpn.model

sealed interface VpnClientEditConfiguration {
    /**
     * Declared on the interface, so any variant's id can be read without a when over the subtypes.
     */
    val id: String

    data class OpenVpn(override val id: String,
                       val description: String?,
                       val userName: String?,
                       val password: VpnClientPasswordEdit,
                       val configFile: String?,
                       val isActive: Boolean) : VpnClientEditConfiguration

    data class Pptp(override val id: String,
                    val description: String?,
                    val hostName: String?,
                    val userName: String?,
                    val password: VpnClientPasswordEdit,
                    val encryption: PptpEncryptionMppe,
                    val isActive: Boolean) : VpnClientEditConfiguration

    /**
     * Its overridden fields come from WireguardConfiguration; only description and isActive are
     * edit-specific, and remotePresharedKey is the only nullable override.
     */
    data class Wireguard(override val id: String,
                         val description: String?,
                         override val localIpAddress: String,
                         override val localDns: String,
                         override val localPrivateKey: String,
                         override val remotePublicKey: String,
                         override val remotePresharedKey: String?,
                         override val remoteIpAddress: String,
                         override val remotePort: Int,
                         override val mtu: Int,
                         val isActive: Boolean) : VpnClientEditConfiguration, WireguardConfiguration
}
