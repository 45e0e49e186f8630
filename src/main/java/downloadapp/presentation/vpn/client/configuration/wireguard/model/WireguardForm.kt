/*
 * Pairs a WireGuard configuration with a validity flag, field errors, and an optional config file
 * name and public key.
 */
package downloadapp.presentation.vpn.client.configuration.wireguard.model

data class WireguardForm(
    val configuration: WireguardConfiguration,
    val isConfigValid: Boolean,
    val errors: Set<Error>,
    val configFileName: String?,
    val publicKey: String?
) {
    /**
     * Since errors is a Set, each kind appears at most once.
     */
    enum class Error {
        LOCAL_IP_FORMAT,
        LOCAL_DNS_FORMAT,
        LOCAL_PRIVATE_KEY,
        REMOTE_PUBLIC_KEY,
        REMOTE_PRESHARED_KEY,
        MTU,
        REMOTE_PORT
    }
}
