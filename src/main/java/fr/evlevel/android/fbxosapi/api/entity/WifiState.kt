/*
 * Holds the Wi-Fi state together with an optional list of expected radios, each of which may lack
 * an id or band.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class WifiState(
        val state: State,
        val expectedPhys: List<ExpectedAccessPoint>?
) {
    enum class State {
        enabled,
        disabled,
        disabled_planning
    }

    data class ExpectedAccessPoint(
            val phyId: Long?,
            val band: WifiConfiguration.AccessPoint.Configuration.Band?,
            val detected: Boolean
    )
}
