/*
 * Wraps a WireGuard create form in a create validation request. The field mapping is handed to the
 * shared configuration-to-validation mapper held in configMapper.
 */
package downloadapp.presentation.vpn.client.configuration.wireguard.mapper

import downloadapp.domain.vpn.model.VpnValidation
import downloadapp.presentation.vpn.client.configuration.wireguard.model.WireguardConfiguration

class WireguardConfigurationToCreateValidationDomain :
    (WireguardConfiguration.Create) -> VpnValidation.Wireguard.Create {
    private val configMapper = WireguardConfigurationToValidationConfigurationDomain()
    override fun invoke(configuration: WireguardConfiguration.Create) =
        VpnValidation.Wireguard.Create(configMapper(configuration))
}
