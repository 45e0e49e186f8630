/*
 * Builds the domain validation config for a PPTP connection from the form's configuration. The
 * text fields pass through unchanged, and only the password and encryption go through their own
 * mappers.
 */
package downloadapp.presentation.vpn.client.configuration.pptp.main.mapper

import downloadapp.domain.vpn.model.VpnValidation
import downloadapp.presentation.vpn.client.configuration.common.mapper.VpnClientPasswordToDomain
import downloadapp.presentation.vpn.client.configuration.pptp.main.model.PptpConfiguration

internal class PptpConfigurationToDomain : (PptpConfiguration) -> VpnValidation.Config.Pptp {

    private val encryptionMapper = PptpEncryptionToDomainMapper()
    private val passwordMapper = VpnClientPasswordToDomain()

    /**
     * The arguments are positional, so their order must match the constructor: description, host
     * name, user name, password, encryption.
     */
    override fun invoke(item: PptpConfiguration) = VpnValidation.Config.Pptp(
        item.description,
        item.hostName,
        item.userName,
        passwordMapper(item.password),
        encryptionMapper(item.encryption)
    )
}
