/*
 * Holds one nullable Int per WireGuard form field inside Errors; the outer class has no members of
 * its own.
 */
package downloadapp.presentation.vpn.client.configuration.wireguard.model

class WireguardFormUi {

    data class Errors(
        val localIp: Int?,
        val localDns: Int?,
        val localPrivateKey: Int?,
        val remotePublicKey: Int?,
        val remotePresharedKey: Int?,
        val mtu: Int?,
        val port: Int?
    )
}
