/*
 * Turns a domain Wireguard configuration into a presentation one that keeps the Create or Edit
 * kind of the configuration this mapper was built with. The local and remote sections are produced
 * from the domain value by helper mappers that also receive the existing configuration. The
 * description is taken from the existing configuration unchanged.
 */
package downloadapp.presentation.vpn.client.configuration.wireguard.mapper

import downloadapp.domain.vpn.model.WireguardConfiguration as DomainWireguardConfiguration
import downloadapp.presentation.vpn.client.configuration.wireguard.model.WireguardConfiguration

class WireguardConfigurationToPresentation(
    val existingConfiguration: WireguardConfiguration
) : (DomainWireguardConfiguration) -> WireguardConfiguration {

    override fun invoke(config: DomainWireguardConfiguration) =
        when (existingConfiguration) {

            is WireguardConfiguration.Create -> {
                // Each branch builds its own helper mappers from the existing configuration before
                // mapping the domain value.
                val localMapper = WireguardConfigurationLocalToPresentation(existingConfiguration)
                val remoteMapper = WireguardConfigurationRemoteToPresentation(existingConfiguration)

                WireguardConfiguration.Create(
                    description = existingConfiguration.description,
                    local = localMapper(config),
                    remote = remoteMapper(config)
                )
            }

            is WireguardConfiguration.Edit -> {
                val localMapper = WireguardConfigurationLocalToPresentation(existingConfiguration)
                val remoteMapper = WireguardConfigurationRemoteToPresentation(existingConfiguration)

                // The id and isActive come only from the existing Edit and are never read from the
                // domain config.
                WireguardConfiguration.Edit(
                    id = existingConfiguration.id,
                    description = existingConfiguration.description,
                    local = localMapper(config),
                    remote = remoteMapper(config),
                    isActive = existingConfiguration.isActive
                )
            }
        }
}
