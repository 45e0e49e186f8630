/*
 * Carries a single enabled flag as an immutable data class.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class AirMediaConfiguration(
    val enabled: Boolean
)
