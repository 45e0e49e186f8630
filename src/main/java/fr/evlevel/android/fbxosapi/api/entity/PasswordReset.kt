/*
 * Pairs a password reset token with its numeric track id.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class PasswordReset(
    val token: String,
    val trackId: Long
)
