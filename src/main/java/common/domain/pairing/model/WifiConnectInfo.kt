/*
 * Holds nullable Wi-Fi credentials and an encryption type for LocalWifiRepository.connect.
 */
package common.domain.pairing.model

data class WifiConnectInfo(
    val ssid: String?,
    val password: String?,
    val security: EncryptionType?,
) {
    enum class EncryptionType {
        WPA,
        WEP
    }
}
