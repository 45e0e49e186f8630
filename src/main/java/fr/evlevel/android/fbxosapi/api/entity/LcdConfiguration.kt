/*
 * LCD settings: orientation and brightness as integers, plus two flags.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class LcdConfiguration(val orientation: Int, val brightness: Int, val hideWifiKey: Boolean, val orientationForced: Boolean)
