/*
 * Rebuilds the remote section of the presentation WireGuard model from a domain WireGuard
 * configuration. Each null domain field falls back to the matching value in the existing form
 * configuration.
 */
package downloadapp.presentation.vpn.client.configuration.wireguard.mapper

import downloadapp.domain.vpn.model.WireguardConfiguration as DomainWireguardConfiguration
import downloadapp.presentation.vpn.client.configuration.wireguard.model.WireguardConfiguration

class WireguardConfigurationRemoteToPresentation(
    private val existingConfiguration: WireguardConfiguration,
) : (DomainWireguardConfiguration) -> WireguardConfiguration.Remote {
    /**
     * The port becomes text, so remotePort 51820 yields "51820". A null key, address or port keeps
     * the value already in the form.
     */
    override fun invoke(config: DomainWireguardConfiguration) =
        WireguardConfiguration.Remote(
            publicKey = config.remotePublicKey ?: existingConfiguration.remote.publicKey,
            presharedKey = config.remotePresharedKey
                ?: existingConfiguration.remote.presharedKey,
            ipAddress = config.remoteIpAddress ?: existingConfiguration.remote.ipAddress,
            port = config.remotePort?.toString() ?: existingConfiguration.remote.port,
        )
}
