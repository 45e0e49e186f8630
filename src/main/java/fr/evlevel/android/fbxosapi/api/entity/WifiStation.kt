/*
 * Describes one connected Wi-Fi client: its addresses, rates, byte counters, signal, association
 * state and linked LAN host, plus optional rate statistics for its last receive and transmit.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class WifiStation(
        val mac: String,
        val txRate: Long,
        val rxRate: Long,
        val txBytes: Long,
        val rxBytes: Long,
        val id: String,
        val bssid: String,
        val inactive: Int,
        val connDuration: Long,
        val hostname: String?,
        val state: State,
        val signal: Int,
        val host: LanHost,
        val lastRx: RateStats?,
        val lastTx: RateStats?
) {
    enum class State {
        associated,
        authenticated
    }

    /**
     * Shared shape for both lastRx and lastTx, either of which may be null.
     */
    data class RateStats(
            val bitrate: Long,
            val mcs: Int,
            val shortgi: Boolean,
            val vht_mcs: Int,
            val width: Int
    )
}
