package common.presentation.pairing.help.wifi.connect.mapper

import common.domain.useaccount.model.CustomerAccountWifiData
import common.presentation.pairing.common.model.WifiConnectInfo

/**
 * The Wi-Fi network of the box that the customer account gives, as the phone joins it: its name,
 * key and encryption (WPA or WEP, none for an open network). Null without any network.
 */
class CustomerAccountWifiDataToWifiConnectInfo : (CustomerAccountWifiData) -> WifiConnectInfo? {
    override fun invoke(data: CustomerAccountWifiData): WifiConnectInfo? {
        val network = data.networks?.keys?.firstOrNull() ?: return null
        val encryption = network.encryption?.lowercase()
        return WifiConnectInfo(
            name = network.ssid,
            password = network.key,
            security = when {
                encryption == null -> null
                encryption.startsWith("wpa") -> WifiConnectInfo.EncryptionType.WPA
                encryption.startsWith("wep") -> WifiConnectInfo.EncryptionType.WEP
                else -> null
            }
        )
    }
}
