/*
 * Builds the domain creation request for a WireGuard client from the create form. It throws
 * IllegalArgumentException when a required field is missing or cannot be parsed.
 */
package downloadapp.presentation.vpn.client.configuration.wireguard.mapper

import downloadapp.domain.vpn.model.VpnClientCreateConfiguration
import downloadapp.presentation.vpn.client.configuration.wireguard.model.WireguardConfiguration

class WireguardConfigurationCreateToDomain :
    (WireguardConfiguration.Create) -> VpnClientCreateConfiguration.Wireguard {
    /**
     * Arguments are evaluated in order, so the first null among local IP, DNS, private key, public
     * key and remote IP throws. The preshared key passes through even when null. Port and MTU go
     * through toIntOrNull, so text like "12a" fails with the same "Missing" message as an absent
     * value.
     */
    override fun invoke(config: WireguardConfiguration.Create) =
        VpnClientCreateConfiguration.Wireguard(
            description = config.description,
            localIpAddress = config.local.ipAddress
                ?: throw IllegalArgumentException("Missing ip address"),
            localDns = config.local.dns
                ?: throw IllegalArgumentException("Missing dns"),
            localPrivateKey = config.local.privateKey
                ?: throw IllegalArgumentException("Missing private key"),
            remotePublicKey = config.remote.publicKey
                ?: throw IllegalArgumentException("Missing public key"),
            remotePresharedKey = config.remote.presharedKey,
            remoteIpAddress = config.remote.ipAddress
                ?: throw IllegalArgumentException("Missing remote ip"),
            remotePort = config.remote.port?.toIntOrNull()
                ?: throw IllegalArgumentException("Missing port"),
            mtu = config.local.mtu.toIntOrNull()
                ?: throw IllegalArgumentException("Missing mtu"),
        )
}
