package downloadapp.domain.vpn.model

/**
 * Provides [clientConfigurations] of saved VPN client configurations and VPN client's [activeState]
 */
data class VpnClients(val clientConfigurations: List<VpnClientConfiguration>, val activeState: VpnClientState?)
