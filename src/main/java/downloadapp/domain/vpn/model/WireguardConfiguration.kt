/*
 * Read-only WireGuard client settings, with port and MTU typed as Int? rather than text.
 */
package downloadapp.domain.vpn.model

interface WireguardConfiguration
{
    val localIpAddress: String?
    val localDns: String?
    val localPrivateKey: String?
    val remotePublicKey: String?
    val remotePresharedKey: String?
    val remoteIpAddress: String?
    val remotePort: Int?
    val mtu: Int?
}
