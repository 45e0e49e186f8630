/*
 * Describes a BSS as a WPS candidate, with its identifiers, band, encryption, WPS flag and state.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class WpsCandidate(
    val bssUuid: String,
    val bssid: String,
    val ssid: String,
    val band: WifiConfiguration.AccessPoint.Configuration.Band?,
    val encryption: WifiConfiguration.Bss.Configuration.Encryption?,
    val wpsEnabled: Boolean,
    val state: WifiConfiguration.AccessPoint.Status.State?
)
