/*
 * Describes a receiver by an optional name, a password flag and optional capabilities.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class AirMediaReceiver(
    val name: String?,
    val passwordProtected: Boolean,
    val capabilities: Capabilities?
) {
    /**
     * Each flag tells whether one media kind is supported.
     */
    data class Capabilities(
        val photo: Boolean,
        val screen: Boolean,
        val audio: Boolean,
        val video: Boolean
    )
}
