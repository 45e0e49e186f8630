/*
 * Holds an address range and a list of login-to-IP pairs; every field may be null.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class VPNIpReservations(
    val ipStart: String?,
    val ipEnd: String?,
    val reservations: ArrayList<IpReservation>?
) {
    data class IpReservation(
        var login:String?,
        var ip:String?)
}
