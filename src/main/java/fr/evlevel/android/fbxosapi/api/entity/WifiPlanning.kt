/*
 * Holds the WiFi planning switch, an optional resolution and the on/off mapping items.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class WifiPlanning(val usePlanning: Boolean, val resolution: Int?, val mapping: List<MappingItem>) {
    enum class MappingItem { on, off }
}
