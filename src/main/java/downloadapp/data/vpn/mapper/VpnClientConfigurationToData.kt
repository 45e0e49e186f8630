/*
 * Copies a VPN client record field by field into the request payload type, passing the id,
 * description, active flag, type and both protocol sections unchanged.
 */
package downloadapp.data.vpn.mapper

import fr.evlevel.android.fbxosapi.api.entity.VPNClientConfiguration
import fr.evlevel.android.fbxosapi.api.requestdata.VPNClientConfigurationData

class VpnClientConfigurationToData : (VPNClientConfiguration) -> VPNClientConfigurationData {

    override fun invoke(config: VPNClientConfiguration) =
        VPNClientConfigurationData(
            id = config.id,
            description = config.description,
            active = config.active,
            type = config.type,
            confPptp = config.confPptp,
            confOpenvpn = config.confOpenvpn,
        )
}
