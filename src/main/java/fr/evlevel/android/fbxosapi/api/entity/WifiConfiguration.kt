/*
 * Gson-mapped data classes describe Wi-Fi state: a global on/off switch with a MAC filter mode,
 * one access point per radio, and one BSS entry per network. An access point picks its capability
 * set from its configured band, and uses the 2.4 GHz set when no band is given. A BSS counts as
 * active only when its active config is enabled and its reported state is active. The object-level
 * check scans a list of BSS entries and stops at the first active one.
 */
package fr.evlevel.android.fbxosapi.api.entity

import com.google.gson.annotations.SerializedName

object WifiConfiguration {

    data class Global(
        val enabled: Boolean,
        val macFilterState: MacFilterState?
    ) {

        enum class MacFilterState {
            disabled, whitelist, blacklist
        }
    }

    data class AccessPoint(
        val id: Int,
        val name: String?,
        val status: Status,
        val capabilities: Capabilities,
        val config: Configuration
    ) {

        /**
         * The result is null when the response has no capability entry for the chosen band; for
         * example, band _6g with no "6g" object gives null. All four Band values are matched, so
         * only a null band reaches the else branch.
         */
        fun getCapability(): Capabilities.Capability? = when (config.band) {
            Configuration.Band._2d4g -> capabilities.capability2d4g
            Configuration.Band._5g -> capabilities.capability5g
            Configuration.Band._60g -> capabilities.capability60g
            Configuration.Band._6g -> capabilities.capability6g
            // Band can be null. Default to 2.4 GHz in that case.
            else -> capabilities.capability2d4g
        }

        data class Status(
            val state: State,
            val channelWidth: Int,
            val primaryChannel: Int,
            val secondaryChannel: Int,
            val dfsCacRemainingTime: Int,
            val dfsDisabled: Boolean?
        ) {

            enum class State {
                scanning, no_param, bad_param, disabled, disabled_planning, no_active_bss, starting, acs, ht_scan, dfs, active, failed
            }
        }

        data class Capabilities(
            @SerializedName(CAPABILITIES_2D4G)
            val capability2d4g: Capability?,
            @SerializedName(CAPABILITIES_5G)
            val capability5g: Capability?,
            @SerializedName(CAPABILITIES_60G)
            val capability60g: Capability?,
            @SerializedName(CAPABILITIES_6G)
            val capability6g: Capability?
        ) {

            data class Capability(
                val ht_20: Boolean,
                val ht_40: Boolean,
                val vht_80: Boolean,
                val vht_80_80: Boolean,
                val vht_160: Boolean
            )

            companion object {
                /**
                 * These keys match the serialized names of the Band values, so a band and its
                 * capability entry use the same JSON string.
                 */
                const val CAPABILITIES_2D4G = "2d4g"
                const val CAPABILITIES_5G = "5g"
                const val CAPABILITIES_60G = "60g"
                const val CAPABILITIES_6G = "6g"
            }
        }

        data class Configuration(
            val channelWidth: Int,
            val primaryChannel: Int,
            val secondaryChannel: Int,
            val dfsEnabled: Boolean,
            val band: Band?,
            val ht: Ht
        ) {

            enum class Band {
                /**
                 * Enum constants cannot start with a digit, so the JSON value "2d4g" is bound to
                 * _2d4g; the same applies to the other bands.
                 */
                @SerializedName("2d4g")
                _2d4g,
                @SerializedName("5g")
                _5g,
                @SerializedName("60g")
                _60g,
                @SerializedName("6g")
                _6g
            }

            data class Ht(
                var htEnabled: Boolean,
                var acEnabled: Boolean
            )
        }
    }

    /**
     * Returns true at the first BSS whose isWifiActive is true. An empty list, or one with no
     * active entry, gives false.
     */
    fun isWifiActive(bssList: ArrayList<Bss>): Boolean {
        if (bssList.isNotEmpty()) {
            for (bss in bssList) {
                if (bss.isWifiActive()) {
                    return true
                }
            }
        }
        return false
    }

    data class Bss(
        val id: String,
        val phyId: Int,
        val status: Status,
        val useSharedParams: Boolean,
        val bssParams: Configuration?,
        val sharedBssParams: Configuration?,
        @SerializedName("config")
        val activeBssParams: Configuration?
    ) {

        fun isWifiActive(): Boolean {
            // A null activeBssParams gives false, because null == true is false. Both tests must
            // pass: enabled=true with state starting also gives false.
            return activeBssParams?.enabled == true && status.state == Status.State.active
        }

        data class Status(
            val state: State,
            val staCount: Int,
            val authorizedStaCount: Int,
            val isMainBss: Boolean
        ) {
            enum class State {
                phy_stopped, no_param, bad_param, disabled, starting, active, failed
            }
        }

        data class Configuration(
            val enabled: Boolean,
            val ssid: String?,
            val encryption: Encryption?,
            val hideSsid: Boolean,
            val key: String?,
            val eapolVersion: Int,
            val wpsEnabled: Boolean
        ) {
            enum class Encryption {
                wep, wpa_psk_tkip, wpa_psk_auto, wpa_psk_ccmp, wpa12_psk_auto, wpa2_psk_tkip, wpa2_psk_auto, wpa2_psk_ccmp, wpa23_psk_ccmp, wpa3_psk_ccmp
            }
        }
    }
}
