/*
 * Reduces a domain VPN configuration to its presentation client type, with one enum constant for
 * each configuration subclass.
 */
package downloadapp.presentation.vpn.client.home.mapper

import downloadapp.domain.vpn.model.VpnClientConfiguration
import downloadapp.presentation.vpn.client.common.model.VpnClientType

class VpnClientConfigurationToType : (VpnClientConfiguration) -> VpnClientType {
    /**
     * There is no else branch, so a new configuration subclass stops compiling until it is mapped
     * here.
     */
    override fun invoke(config: VpnClientConfiguration): VpnClientType =
        when (config) {
            is VpnClientConfiguration.OpenVpn -> VpnClientType.OPEN_VPN
            is VpnClientConfiguration.Pptp -> VpnClientType.PPTP
            is VpnClientConfiguration.Wireguard -> VpnClientType.WIREGUARD
        }
}
