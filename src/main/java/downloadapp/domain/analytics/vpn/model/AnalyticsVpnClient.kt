/*
 * Pairs a VPN client's protocol type with whether it is connected.
 */
package downloadapp.domain.analytics.vpn.model

data class AnalyticsVpnClient(
    val type: Type,
    val isConnected: Boolean
) {

    enum class Type {
        OPEN_VPN,
        PPTP,
        WIREGUARD
    }

}
