/*
 * Request payload for a Wi-Fi BSS update, made of a nullable shared-parameters flag and a nested
 * Configuration; the secondary constructor builds that Configuration from flat arguments.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

import fr.evlevel.android.fbxosapi.api.entity.WifiConfiguration

data class WifiBssData(
        val useSharedParams: Boolean?,
        val config: Configuration
) {

    data class Configuration(
            val enabled: Boolean,
            val ssid: String,
            val hideSsid: Boolean,
            val encryption: WifiConfiguration.Bss.Configuration.Encryption,
            val key : String?,
            val eapolVersion: Int,
            val wpsEnabled: Boolean
    )

    /**
     * Takes a non-null key, so a null key needs the primary constructor; the enableWps argument
     * becomes wpsEnabled.
     */
    constructor(useSharedParams: Boolean?, enabled: Boolean, ssid: String, hideSsid: Boolean, encryption: WifiConfiguration.Bss.Configuration.Encryption, key: String, eapolVersion: Int, enableWps: Boolean) : this(useSharedParams, Configuration(enabled, ssid, hideSsid, encryption, key, eapolVersion, enableWps))
}
