/*
 * Holds one VPN server connection: traffic counters, authentication state and time, user, and
 * source and local addresses.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class VPNServerConnection(
    val id: String,
    val rxBytes: Long,
    val txBytes: Long,
    val authenticated: Boolean,
    val user: String?,
    val vpn: String?,
    val srcPort: Int,
    val srcIp: String?,
    val localIp: String?,
    val authTime: Long,
)
