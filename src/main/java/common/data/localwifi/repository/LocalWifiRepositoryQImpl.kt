/*
 * Joins a Wi-Fi network on Android Q and later in two ways at once. A network suggestion is posted
 * in the background, and a NetworkRequest carrying a WifiNetworkSpecifier is sent with a callback.
 * When the request's network becomes available, the callback binds the whole process to it and
 * resumes the suspended connect with a session. Releasing that session unbinds the process and
 * unregisters the callback. If the network is unavailable, connect resumes with null. Cancelling
 * connect unregisters the callback.
 */
package common.data.localwifi.repository

import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build

import common.domain.pairing.model.WifiConnectInfo
import common.domain.pairing.model.WifiConnectInfo.EncryptionType.WEP
import common.domain.pairing.repository.LocalWifiRepository.WifiSession

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

@TargetApi(Build.VERSION_CODES.Q)
class LocalWifiRepositoryQImpl(val context: Context) : LocalWifiRepositoryBaseImpl(context) {

  override suspend fun connect(info: WifiConnectInfo): WifiSession? = suspendCancellableCoroutine { continuation ->
    val ssid = info.ssid ?: run { continuation.resume(null); return@suspendCancellableCoroutine }
    val password = info.password ?: run { continuation.resume(null); return@suspendCancellableCoroutine }
    // A null or WPA security type goes on and uses the value as a WPA2 passphrase.
    if (info.security == WEP) {
      continuation.resumeWithException(UnsupportedOperationException("WEP is not supported"))
      return@suspendCancellableCoroutine
    }

    // This scope is not tied to the continuation, so cancelling connect does not stop it, and the
    // Boolean it returns is dropped.
    CoroutineScope(Dispatchers.Default).launch {
      suggestWifiConnection(info)
    }

    // The callback can fire after the continuation has been resumed or cancelled, and resuming a
    // second time would throw. This check lets only the first result through. A session that
    // arrives after cancellation has its binding undone here.
    val onWifiSession: (WifiSession?) -> Unit = { wifiSession ->
      if (continuation.isActive) {
        continuation.resume(wifiSession)
      } else if (wifiSession != null && continuation.isCancelled) {
        // Nobody is waiting for this session any more, so undo the process binding.
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.bindProcessToNetwork(null)
      }
    }

    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    val callback = WifiSessionCallback(onWifiSession)
    val wifiNetworkSpecifier =
      WifiNetworkSpecifier
        .Builder()
        .setSsid(ssid)
        .setWpa2Passphrase(password)
        .build()
    val networkRequest: NetworkRequest =
      NetworkRequest
        .Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .setNetworkSpecifier(wifiNetworkSpecifier)
        .build()

    // If the connectivity service is missing, no request is made, and the coroutine stays
    // suspended until it is cancelled.
    connectivityManager?.requestNetwork(networkRequest, callback)
    continuation.invokeOnCancellation {
      connectivityManager?.unregisterNetworkCallback(callback)
    }
  }

  /**
   * Always returns false on this path.
   */
  override fun enableWifi(): Boolean = false

  /**
   * The !! operators throw on a null SSID or password. connect checks both values before it
   * launches this.
   */
  fun suggestWifiConnection(info: WifiConnectInfo): Boolean {
    val suggestion = WifiNetworkSuggestion
      .Builder()
      .setSsid(info.ssid!!)
      .setWpa2Passphrase(info.password!!)
      .build()

    return wifiManager?.let { manager ->
      manager.removeNetworkSuggestions(emptyList<WifiNetworkSuggestion>())
      val status = manager.addNetworkSuggestions(listOf(suggestion))
      // The result is true only for the success status, and false when the manager is missing.
      status == WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS
    } ?: false
  }

  inner class WifiSessionCallback(
    val onWifiSession: (WifiSession?) -> Unit
  ) : NetworkCallback() {

    /**
     * Binding sends all of this process's traffic over the requested network until release or the
     * cancellation path unbinds it.
     */
    override fun onAvailable(network: Network) {
      val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
      connectivityManager?.bindProcessToNetwork(network)

      val wifiSession = object : WifiSession {
        override fun release() {
          val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
          connectivityManager?.let {
            it.bindProcessToNetwork(null)
            // Unregistering the callback also withdraws the network request.
            it.unregisterNetworkCallback(this@WifiSessionCallback)
          }
        }
      }
      onWifiSession.invoke(wifiSession)
    }

    /**
     * Resumes connect with null when the system reports that the request cannot be met.
     */
    override fun onUnavailable() {
      onWifiSession.invoke(null)
    }
  }
}
