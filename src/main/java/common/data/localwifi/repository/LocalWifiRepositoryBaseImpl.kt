/*
 * Reads Wi-Fi state for the pairing code through a WifiManager looked up once from the application
 * context. Subclasses reuse that manager to join networks. The state checks go by the supplicant
 * state of the current connection.
 */
package common.data.localwifi.repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager

import androidx.core.content.ContextCompat

import common.domain.pairing.repository.LocalWifiRepository

abstract class LocalWifiRepositoryBaseImpl(context: Context) : LocalWifiRepository {

    /**
     * This is null when the application context or the Wi-Fi service is missing. Each method below
     * then either reports false or throws.
     */
    val wifiManager: WifiManager? =
        context.applicationContext?.let { ContextCompat.getSystemService(it, WifiManager::class.java) }

    init {
        context.applicationContext
            ?.let { ContextCompat.getSystemService(it, ConnectivityManager::class.java) }
    }

    /**
     * A missing manager or connection info gives a null state, which is not in the set, so the
     * result is false.
     */
    override fun isConnected(): Boolean {
        return wifiManager?.connectionInfo?.supplicantState in linkedSetOf(
            SupplicantState.COMPLETED
        )
    }

    /**
     * DISCONNECTED counts as connecting and COMPLETED does not. Every SupplicantState constant
     * sits in one of the two sets, so only a null state reaches the else branch and throws.
     */
    override fun isConnecting(): Boolean {
        return when (wifiManager?.connectionInfo?.supplicantState) {
            in linkedSetOf(
                SupplicantState.DISCONNECTED, SupplicantState.AUTHENTICATING,
                SupplicantState.ASSOCIATING, SupplicantState.ASSOCIATED,
                SupplicantState.FOUR_WAY_HANDSHAKE, SupplicantState.GROUP_HANDSHAKE
            ) -> true
            in linkedSetOf(
                SupplicantState.INTERFACE_DISABLED, SupplicantState.INACTIVE,
                SupplicantState.SCANNING, SupplicantState.DORMANT,
                SupplicantState.UNINITIALIZED, SupplicantState.INVALID,
                SupplicantState.COMPLETED
            ) -> false
            else -> throw Exception("Wifi service is not available")
        }
    }

    /**
     * Unlike isConnected, this throws rather than returning false when the manager is missing.
     */
    override fun isEnabled(): Boolean =
        wifiManager?.isWifiEnabled
            ?: throw Exception("Wifi service is not available")
}
