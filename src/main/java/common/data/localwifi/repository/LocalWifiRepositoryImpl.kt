/*
 * Joins a Wi-Fi network through the deprecated WifiConfiguration API. It builds a configuration
 * for WEP or WPA, adds it to the manager, then forces a switch to it with disconnect,
 * enableNetwork and reconnect. No process binding happens, so the session handed back has nothing
 * to undo.
 */
package common.data.localwifi.repository

import android.content.Context
import android.net.wifi.WifiConfiguration

import common.domain.pairing.model.WifiConnectInfo
import common.domain.pairing.model.WifiConnectInfo.EncryptionType.WEP
import common.domain.pairing.model.WifiConnectInfo.EncryptionType.WPA
import common.domain.pairing.repository.LocalWifiRepository.WifiSession

@Suppress("DEPRECATION")
class LocalWifiRepositoryImpl(context: Context) :
    LocalWifiRepositoryBaseImpl(context) {

    /**
     * Returns a session only when reconnect reports true. It returns null if the manager is
     * missing, if addNetwork fails, or if reconnect returns false.
     */
    override suspend fun connect(info: WifiConnectInfo): WifiSession? {
        var status = false
        wifiManager?.let { wifi ->
            val wifiConfiguration =
                when (info.security) {
                    // A null security type is handled as WEP.
                    WEP, null -> getCommonConfiguration(info).apply {
                        wepKeys[0] = formatWepKey(info.password)
                        wepTxKeyIndex = 0
                        allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                        allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
                        allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104)
                    }

                    // The passphrase is wrapped in quotes, so password secret becomes "secret"
                    // with its quote marks.
                    WPA ->
                        getCommonConfiguration(info).apply {
                            preSharedKey = String.format("\"%s\"", info.password)
                        }
                }
            val networkId: Int = wifi.addNetwork(wifiConfiguration)
            // A negative id means addNetwork rejected the configuration, and then nothing is
            // switched.
            if (networkId >= 0) {
                wifi.disconnect()
                // Passing true disables the other saved networks, so the reconnect that follows
                // can only pick this one.
                wifi.enableNetwork(networkId, true)
                status = wifi.reconnect()
            }
        }
        return if (status) NoOpWifiSession() else null
    }

    /**
     * release has nothing to do because this path never binds the process to a network.
     */
    class NoOpWifiSession : WifiSession {
        override fun release() {
            // NO-OP
        }
    }

    /**
     * Returns false when the manager is missing.
     */
    override fun enableWifi(): Boolean =
        wifiManager?.setWifiEnabled(true) ?: false

    companion object {
        // A text key is quoted so it is read as ASCII. A hex key of 10, 26 or 58 digits stays
        // unquoted.
        private fun formatWepKey(password: String?): String? =
            if (password == null || (password.length in listOf(10, 26, 58) &&
                    password.all { it in '0'..'9' || it in 'a'..'f' || it in 'A'..'F' })
            ) password else "\"" + password + "\""

        /**
         * Quotes the SSID, so MyNet is stored as "MyNet". The network starts DISABLED at priority
         * 40, and connect enables it after adding it.
         */
        @JvmStatic
        fun getCommonConfiguration(info: WifiConnectInfo): WifiConfiguration {
            return WifiConfiguration()
                .apply {
                    SSID = "\"" + info.ssid + "\""
                    status = WifiConfiguration.Status.DISABLED
                    priority = 40
                }
        }
    }
}
