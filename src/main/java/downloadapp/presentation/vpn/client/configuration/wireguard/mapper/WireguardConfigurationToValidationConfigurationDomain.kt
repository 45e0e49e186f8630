/*
 * Flattens either kind of presentation Wireguard configuration into the domain validation config,
 * taking fields from the description, local and remote sections.
 */
package downloadapp.presentation.vpn.client.configuration.wireguard.mapper

import downloadapp.domain.vpn.model.VpnValidation
import downloadapp.presentation.vpn.client.configuration.wireguard.model.WireguardConfiguration

class WireguardConfigurationToValidationConfigurationDomain :
    (WireguardConfiguration) -> VpnValidation.Config.Wireguard {
    /**
     * Arguments are positional, so their order must match the domain constructor. Note that mtu
     * comes last even though it belongs to local.
     */
    override fun invoke(config: WireguardConfiguration) =
        VpnValidation.Config.Wireguard(
            config.description,
            config.local.ipAddress,
            config.local.dns,
            config.local.privateKey,
            config.remote.publicKey,
            config.remote.presharedKey,
            config.remote.ipAddress,
            config.remote.port,
            config.local.mtu
        )
}
