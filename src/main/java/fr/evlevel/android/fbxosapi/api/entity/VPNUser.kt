/*
 * A VPN user's login, optional reserved IP and a flag for whether a password is set.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class VPNUser(
    val login: String,
    val ipReservation: String?,
    val passwordSet: Boolean
)
