/*
 * Builds the OpenVPN create-request payload from the domain creation form by copying the
 * description and wrapping the user name, password and config file into an OpenVPNConfig given to
 * VPNClientConfigurationData.createOpenVpn.
 */
package downloadapp.data.vpn.mapper

import downloadapp.domain.vpn.model.VpnClientCreateConfiguration

import fr.evlevel.android.fbxosapi.api.entity.OpenVPNConfig
import fr.evlevel.android.fbxosapi.api.requestdata.VPNClientConfigurationData

object OpenVpnClientCreateToData : (VpnClientCreateConfiguration.OpenVpn) -> VPNClientConfigurationData {

    override fun invoke(config: VpnClientCreateConfiguration.OpenVpn) =
        VPNClientConfigurationData.createOpenVpn(
            description = config.description,
            configuration = OpenVPNConfig(
                username = config.userName,
                password = config.password,
                configFile = config.configFile,
            )
        )
}
