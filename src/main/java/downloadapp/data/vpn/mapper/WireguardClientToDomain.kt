/*
 * Converts an API VPN client configuration into the domain Wireguard model, flattening list fields
 * into comma-separated text. The DNS text it produces is in the form the create and edit mappers
 * split back apart.
 */
package downloadapp.data.vpn.mapper

import downloadapp.domain.vpn.model.VpnClientConfiguration.Wireguard
import fr.evlevel.android.fbxosapi.api.entity.VPNClientConfiguration

/**
 * Stateless, so a single object instance serves every caller.
 */
internal object WireguardClientToDomain : (VPNClientConfiguration) -> Wireguard {

    override fun invoke(config: VPNClientConfiguration): Wireguard {
        val confWireguard = config.confWireguard

        // Throws IllegalArgumentException when the configuration has no Wireguard part. After this
        // check confWireguard is smart-cast to non-null for the reads below.
        requireNotNull(confWireguard) { "Missing wireguard configuration" }

        // An empty description becomes null. Each local address is written as ip/len, and multiple
        // entries are joined with ", ".
        return Wireguard(
            id = config.id,
            description = config.description?.takeIf { it.isNotEmpty() },
            isActive = config.active,
            localIpAddress = confWireguard.localAddr.joinToString(", ") { "${it.ip}/${it.len}" },
            localDns = confWireguard.dns.joinToString(", "),
            localPrivateKey = confWireguard.localPrivKey,
            remotePublicKey = confWireguard.remotePublicKey,
            remotePresharedKey = confWireguard.remotePresharedKey,
            remoteIpAddress = confWireguard.remoteAddr,
            remotePort = confWireguard.remotePort,
            mtu = confWireguard.mtu
        )
    }

}
