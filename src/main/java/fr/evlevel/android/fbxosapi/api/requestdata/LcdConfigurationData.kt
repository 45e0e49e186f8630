/*
 * Carries orientation and brightness as plain integers, plus two boolean flags.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

data class LcdConfigurationData(
    val orientation: Int,
    val brightness: Int,
    val hide_wifi_key: Boolean,
    val orientation_forced: Boolean
)
