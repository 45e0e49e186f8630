/*
 * Rebuilds the local section of the presentation WireGuard model from a domain WireGuard
 * configuration. For any field the domain object leaves null, it keeps the value already in the
 * form.
 */
package downloadapp.presentation.vpn.client.configuration.wireguard.mapper

import downloadapp.domain.vpn.model.WireguardConfiguration as DomainWireguardConfiguration
import downloadapp.presentation.vpn.client.configuration.wireguard.model.WireguardConfiguration

class WireguardConfigurationLocalToPresentation(
    private val existingConfiguration: WireguardConfiguration,
) : (DomainWireguardConfiguration) -> WireguardConfiguration.Local {
    /**
     * For example, a domain mtu of 1280 gives "1280", and a null mtu keeps the existing local.mtu
     * string as it is.
     */
    override fun invoke(config: DomainWireguardConfiguration) =
        WireguardConfiguration.Local(
            privateKey = config.localPrivateKey ?: existingConfiguration.local.privateKey,
            ipAddress = config.localIpAddress ?: existingConfiguration.local.ipAddress,
            dns = config.localDns ?: existingConfiguration.local.dns,
            mtu = config.mtu?.toString() ?: existingConfiguration.local.mtu,
        )
}
