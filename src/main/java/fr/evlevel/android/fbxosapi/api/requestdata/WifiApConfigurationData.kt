/*
 * Request payload wrapping a nested Configuration of channel width, primary and secondary channel
 * numbers and a DFS flag.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

import fr.evlevel.android.fbxosapi.api.entity.WifiConfiguration

/**
 * config is a var, so callers may swap in another Configuration before sending.
 */
data class WifiApConfigurationData(var config: Configuration) {

    data class Configuration(
            val channelWidth: Int,
            val primaryChannel: Int,
            val secondaryChannel: Int,
            val dfsEnabled: Boolean,
            val ht: WifiConfiguration.AccessPoint.Configuration.Ht?
    )
}
