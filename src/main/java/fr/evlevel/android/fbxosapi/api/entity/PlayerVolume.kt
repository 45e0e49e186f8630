/*
 * Holds a mute flag and an integer volume as one immutable value.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class PlayerVolume (
    val mute: Boolean,
    val volume: Int
)
