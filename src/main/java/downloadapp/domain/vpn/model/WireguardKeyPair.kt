/*
 * Holds a WireGuard private key with its matching public key, both as non-null strings.
 */
package downloadapp.domain.vpn.model

data class WireguardKeyPair(
    val private: String,
    val public: String
)
