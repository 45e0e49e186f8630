/*
 * Lists three VPN client protocols; since the constants are lowercase, each name is lowercase too.
 */
package fr.evlevel.android.fbxosapi.api.entity

enum class VpnClientType {
    pptp, openvpn, wireguard
}
