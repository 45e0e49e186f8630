/*
 * Describes a neighbouring access point seen in a WiFi scan, and derives its likely 802.11 norm
 * from its band and capability flags.
 */
package fr.evlevel.android.fbxosapi.api.entity

/**
 * WiFi neighbor AP
 */
data class WifiNeighbor(
    /** Channel width */
    val channelWidth: Int,
    /** Main channel */
    val channel: Int,
    /** Secondary channel */
    val secondaryChannel: Int,
    /** Captured level */
    val signal: Int,
    /** Band */
    val band: WifiConfiguration.AccessPoint.Configuration.Band,
    /** BSSID */
    val bssid: String?,
    /** SSID */
    val ssid: String?,
    /** Capabilities */
    val capabilities: Capabilities,
) {
    /**
     * This is recomputed on each read. Within a band the flags are checked from the newest norm to
     * the oldest, so the first true flag decides the result and the flags after it are ignored.
     */
    val norm: String
        get() {
            val _80211b = "802.11b"
            // Any band other than the three listed here falls back to 802.11b.
            return when (band) {
                WifiConfiguration.AccessPoint.Configuration.Band._5g -> when {
                    capabilities.vht -> "802.11ac"
                    capabilities.ht -> "802.11n"
                    else -> "802.11a"
                }
                // On 2.4 GHz the vht and he flags are not checked, so vht=true, ht=false,
                // legacy=false gives 802.11g.
                WifiConfiguration.AccessPoint.Configuration.Band._2d4g -> when {
                    capabilities.ht -> "802.11n"
                    capabilities.legacy -> _80211b
                    else -> "802.11g"
                }
                WifiConfiguration.AccessPoint.Configuration.Band._6g -> when {
                    capabilities.he -> "802.11ax"
                    capabilities.vht -> "802.11ac"
                    capabilities.ht -> "802.11n"
                    else -> "802.11a"
                }
                else -> _80211b
            }
        }

    data class Capabilities(val legacy: Boolean, val vht: Boolean, val ht: Boolean, val he: Boolean)
}
