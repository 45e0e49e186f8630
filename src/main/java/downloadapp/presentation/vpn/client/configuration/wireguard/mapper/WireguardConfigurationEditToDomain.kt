/*
 * Builds the domain edit request from the WireGuard edit form. It carries over the configuration
 * id and the active flag, and checks required fields the same way as the create mapper.
 */
package downloadapp.presentation.vpn.client.configuration.wireguard.mapper

import downloadapp.domain.vpn.model.VpnClientEditConfiguration
import downloadapp.presentation.vpn.client.configuration.wireguard.model.WireguardConfiguration

class WireguardConfigurationEditToDomain :
    (WireguardConfiguration.Edit) -> VpnClientEditConfiguration.Wireguard {
    /**
     * The first null required field, in argument order, throws IllegalArgumentException, while the
     * preshared key may stay null. Port and MTU are parsed with toIntOrNull, so "1420" becomes
     * 1420, but a non-numeric value or one outside Int range throws as "Missing".
     */
    override fun invoke(config: WireguardConfiguration.Edit) =
        VpnClientEditConfiguration.Wireguard(
            id = config.id,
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
            isActive = config.isActive,
        )
}
