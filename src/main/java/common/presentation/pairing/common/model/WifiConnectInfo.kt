/*
 * Carries a Wi-Fi network name, password and encryption kind, each of which may be null.
 */
package common.presentation.pairing.common.model

data class WifiConnectInfo(
    val name: String?,
    val password: String?,
    val security: EncryptionType?
) {
    enum class EncryptionType {
        WPA,
        WEP
    }
}
