/*
 * Holds a WireGuard tunnel setup: remote peer, keys, local addresses, DNS servers and MTU; the
 * remote preshared key may be null.
 */
package fr.evlevel.android.fbxosapi.api.entity

data class WireguardConfig(
    val remoteAddr: String,
    val remotePort: Int,
    val remotePublicKey: String,
    val remotePresharedKey: String?,
    val localPrivKey: String,
    val localAddr: List<Address>,
    val dns: List<String>,
    val mtu: Int
) {
    /**
     * Pairs an IP string with its len.
     */
    data class Address(
        val ip: String,
        val len: Int
    )
}
