/*
 * Groups default settings as lists pairing each access point id or BSSID with the configuration
 * types nested in WifiConfiguration.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class WifiDefaultConfig(
        val aps: List<ApConfig>,
        val bsss: List<BssConfig>
) {

    data class ApConfig(
            val apId: Int,
            val params: WifiConfiguration.AccessPoint.Configuration
    )

    data class BssConfig(
            val bssid: String,
            val params: WifiConfiguration.Bss.Configuration
    )

}
