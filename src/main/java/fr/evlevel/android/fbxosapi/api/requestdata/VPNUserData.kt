/*
 * Holds the login, password and IP reservation of one VPN user.
 */
package fr.evlevel.android.fbxosapi.api.requestdata

data class VPNUserData(
        val login: String,
        val password: String,
        val ipReservation: String
)
