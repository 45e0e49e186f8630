/*
 * Records the measured noise level and receive-busy percentage for one channel of a band.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class WifiChannelUsage(
        val band: String?,
        val channel: Int,
        val noiseLevel: Int,
        val rxBusyPercent: Int
)
