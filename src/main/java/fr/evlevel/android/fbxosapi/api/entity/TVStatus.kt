/*
 * Immutable value pairing a TV-enabled flag with the fromExt flag.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class TVStatus(
        val tvEnabled: Boolean,
        val fromExt: Boolean
)
