package common.domain.pairing.repository

import common.domain.pairing.model.WifiConnectInfo

interface LocalWifiRepository {

    fun enableWifi(): Boolean
    fun isEnabled(): Boolean

    /**
     * connectInfo may be null. The returned session is ended through release.
     */
    suspend fun connect(connectInfo: WifiConnectInfo?): WifiSession
    fun isConnected(): Boolean
    fun isConnecting(): Boolean

    interface WifiSession {
        fun release()
    }
}
