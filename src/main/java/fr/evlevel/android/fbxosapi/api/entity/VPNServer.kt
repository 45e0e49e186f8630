/*
 * Describes one VPN server by name, protocol type, run state and two connection counts; only the
 * name may be null.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class VPNServer(
    val name: String?,
    val type: Type,
    val state: State,
    val connectionCount: Int,
    val authConnectionCount: Int
) {
    enum class Type {
        pptp,
        openvpn,
        ipsec
    }

    enum class State {
        stopped,
        starting,
        started,
        stopping,
        error
    }
}
