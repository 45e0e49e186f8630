/*
 * Wraps a single url string as the only field of this value.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

data class PlayerUrlData(val url: String)
