/*
 * Turns the screen's OpenVPN form into the domain's OpenVpn validation config, as a function
 * object that callers invoke directly.
 */
package downloadapp.presentation.vpn.client.configuration.openvpn.mapper

import downloadapp.domain.vpn.model.VpnValidation
import downloadapp.presentation.vpn.client.configuration.common.mapper.VpnClientPasswordToDomain
import downloadapp.presentation.vpn.client.configuration.openvpn.model.OpenVpnConfiguration

class OpenVpnConfigurationToDomain : (OpenVpnConfiguration) -> VpnValidation.Config.OpenVpn {

    private val passwordMapper: VpnClientPasswordToDomain = VpnClientPasswordToDomain()

    /**
     * Passes, in order, the description, the file's URI (null when no file is set), the user name
     * and the mapped password.
     */
    override fun invoke(item: OpenVpnConfiguration): VpnValidation.Config.OpenVpn {
        return VpnValidation.Config.OpenVpn(
            item.description,
            item.file?.uri,
            item.userName,
            passwordMapper(item.password)
        )
    }
}
