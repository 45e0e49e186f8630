/*
 * Turns a stored domain VPN client configuration into the editable WireGuard presentation model.
 * The fields are split into remote and local groups, and the numeric port and MTU become strings
 * for text inputs.
 */
package downloadapp.presentation.vpn.client.configuration.wireguard.mapper

import downloadapp.domain.vpn.model.VpnClientConfiguration
import downloadapp.presentation.vpn.client.configuration.wireguard.model.WireguardConfiguration

class VpnClientConfigurationToWireguardConfiguration :
    (VpnClientConfiguration) -> WireguardConfiguration.Edit {
    override fun invoke(config: VpnClientConfiguration): WireguardConfiguration.Edit {
        // This cast throws ClassCastException for any configuration that is not Wireguard.
        config as VpnClientConfiguration.Wireguard
        // Because of the !! operators, a null remotePort or mtu throws NullPointerException. For
        // example, port 51820 becomes "51820".
        return WireguardConfiguration.Edit(
            id = config.id,
            description = config.description,
            remote = WireguardConfiguration.Remote(
                publicKey = config.remotePublicKey,
                presharedKey = config.remotePresharedKey,
                ipAddress = config.remoteIpAddress,
                port = config.remotePort!!.toString(),
            ),
            local = WireguardConfiguration.Local(
                privateKey = config.localPrivateKey,
                ipAddress = config.localIpAddress,
                dns = config.localDns,
                mtu = config.mtu!!.toString(),
            ),
            isActive = config.isActive,
        )
    }
}
