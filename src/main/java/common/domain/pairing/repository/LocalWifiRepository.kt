package common.domain.pairing.repository

import common.domain.pairing.model.WifiConnectInfo

interface LocalWifiRepository {

    fun enableWifi(): Boolean
    fun isEnabled(): Boolean

    /**
     * Null when the connection could not be made. The returned session is ended through release.
     */
    suspend fun connect(connectInfo: WifiConnectInfo): WifiSession?
    fun isConnected(): Boolean
    fun isConnecting(): Boolean

    interface WifiSession {
        fun release()
    }
}
