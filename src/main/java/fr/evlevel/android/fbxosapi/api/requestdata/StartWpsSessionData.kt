/*
 * Carries the BSSID for which a WPS session is started.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

data class StartWpsSessionData(
        val bssid: String
)
