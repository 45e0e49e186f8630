/*
 * Holds one snapshot of a connection's state, type, media, addresses, rates, byte counts and
 * bandwidth, where the State enum maps each state to a display color parsed in the companion
 * object.
 */
package fr.evlevel.android.fbxosapi.api.entity

import android.graphics.Color

data class ConnectionStatus(
        val state: State?,
        val type: Type?,
        val media: Media?,
        val ipv4: String?,
        val ipv4PortRange: List<Int>?,
        val ipv6: String?,
        val rateUp: Double,
        val rateDown: Double,
        val rateUpPriv: Double,
        val rateDownPriv: Double,
        val bytesUp: Double,
        val bytesDown: Double,
        val bytesUpPriv: Double,
        val bytesDownPriv: Double,
        val bandwidthUp: Double,
        val bandwidthDown: Double) {

    /**
     * Transitional states take their destination's color: going_up and up are green, going_down
     * and down are red.
     */
    enum class State(val color: Int) {
        going_up(GREEN), up(GREEN), going_down(RED), down(RED)
    }

    enum class Type {
        ethernet, rfc2684, pppoatm
    }

    enum class Media {
        ftth, xdsl, ethernet, backup_4g
    }

    companion object {
        private val GREEN = Color.parseColor("#00cc00")
        private val RED = Color.parseColor("#cc0000")
    }
}
