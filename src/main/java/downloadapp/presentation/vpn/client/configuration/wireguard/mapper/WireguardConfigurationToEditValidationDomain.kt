/*
 * Builds an edit-validation request by running the original configuration and the edited one
 * through the same field mapper.
 */
package downloadapp.presentation.vpn.client.configuration.wireguard.mapper

import downloadapp.domain.vpn.model.VpnValidation
import downloadapp.presentation.vpn.client.configuration.wireguard.model.WireguardConfiguration

class WireguardConfigurationToEditValidationDomain :
    (WireguardConfiguration, WireguardConfiguration.Edit) -> VpnValidation.Wireguard.Edit {

    /**
     * One mapper serves both arguments, so the old and new values are flattened the same way.
     */
    val configMapper = WireguardConfigurationToValidationConfigurationDomain()

    override fun invoke(
        initialConfig: WireguardConfiguration,
        newConfig: WireguardConfiguration.Edit
    ) = VpnValidation.Wireguard.Edit(
        configMapper(initialConfig),
        configMapper(newConfig)
    )
}
