/*
 * Holds one VPN client status snapshot: an enabled flag, a state, the active connection, attempt
 * times, the last error and traffic stats; every field but the flag may be null.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class VPNClientStatus(
    val enabled: Boolean,
    val state: State?,
    val activeVpn: String?,
    val activeVpnDescription: String?,
    val lastUp: Long?,
    val lastTry: Long?,
    val lastError: Error?,
    val nextTry: Long?,
    val stats: Stats?
) {
    enum class State {
        waiting_wan,
        going_up,
        up,
        going_down,
        down
    }

    enum class Error {
        none,
        internal,
        authentication_failed,
        auth_failed,
        resolv_failed,
        connect_timeout,
        connect_failed,
        setup_control_failed,
        setup_call_failed,
        protocol,
        remote_terminated,
        remote_disconnect
    }

    /**
     * Rates and byte totals, all non-null whenever a Stats object exists.
     */
    data class Stats(
        val rateUp: Long,
        val rateDown: Long,
        val bytesUp: Long,
        val bytesDown: Long
    )
}
