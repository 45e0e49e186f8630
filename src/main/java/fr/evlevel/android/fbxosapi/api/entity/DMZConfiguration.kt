/*
 * Holds DMZ settings: an on/off flag and the target IP as text.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class DMZConfiguration(
        val enabled: Boolean,
        val ip: String
)
