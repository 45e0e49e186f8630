/*
 * Login status: a challenge string, a password salt and two boolean flags.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class Login(
    val challenge: String,
    val loggedIn: Boolean,
    val passwordSalt: String,
    val passwordSet: Boolean
)
