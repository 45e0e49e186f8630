/*
 * Moves the HTTP client's sockets onto Wi-Fi when a request times out. The constructor installs a
 * custom socket factory and a ForceLocalInterceptor on the given OkHttp builder, then registers a
 * callback for Wi-Fi networks. The callback records the current Wi-Fi network. When the
 * interceptor reports a socket timeout, the factory is bound to that network. Losing Wi-Fi clears
 * the network, the factory's binding and the interceptor's forceLocal flag. The callback is
 * unregistered in finalize.
 */
package fr.evlevel.android.fbxosapi.core.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.core.error.ForceLocalInterceptor
import fr.evlevel.android.fbxosapi.core.socket.CustomSocketFactory
import fr.evlevel.android.fbxosapi.utils.FbxLogger
import java.lang.ref.WeakReference
import java.net.SocketTimeoutException
import okhttp3.OkHttpClient

class NetworkCoordinator constructor(
	context: Context,
	configuration: FbxConfiguration,
	builder: OkHttpClient.Builder,
	log: FbxLogger,
	logs: Boolean
) {
	val connectivityManager: ConnectivityManager
		= context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

	val socketFactory = CustomSocketFactory()

	/**
	 * Holds the last Wi-Fi network reported as available, and is null before one appears or after
	 * it is lost.
	 */
	var wifiNetwork: Network? = null

	/**
	 * Called with each connection failure; sockets switch only on a timeout, and only when a Wi-Fi
	 * network is known.
	 */
	val localInterceptor = ForceLocalInterceptor(configuration) {
		if(logs) log.w(TAG, "Connection failed ! $it")
		if(it is SocketTimeoutException) {
			wifiNetwork?.let { network ->
				if(logs) log.d(TAG, "-> Switching to network $network")
				socketFactory.activeNetwork = wifiNetwork
			}
		}
	}

	val wifiNetworkCallback = object: ConnectivityManager.NetworkCallback() {
		// The system holds the callback while it is registered: it holds this coordinator weakly,
		// so that the coordinator can be finalized once its client is gone.
		private val coordinator = WeakReference(this@NetworkCoordinator)

		override fun onAvailable(network: Network) {
			if(logs) log.d(TAG, "Wifi Network available : $network")
			coordinator.get()?.wifiNetwork = network
		}
		override fun onLost(network: Network) {
			if(logs) log.d(TAG, "Wifi Network lost : $network")
			coordinator.get()?.apply {
				wifiNetwork = null
				socketFactory.activeNetwork = null
				localInterceptor.forceLocal = false
			}
		}
	}

	init {
		// These must be added before the builder builds a client, or that client uses neither the
		// factory nor the interceptor.
		builder.socketFactory(socketFactory)
		builder.interceptors().add(localInterceptor)

		connectivityManager.registerNetworkCallback(
			NetworkRequest.Builder()
				.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
				.build(),
			wifiNetworkCallback
		)
	}

	@Suppress("unused")
	fun finalize() {
		connectivityManager.unregisterNetworkCallback(wifiNetworkCallback)
	}

	companion object {
		private const val TAG = "NetworkCoordinator"
	}
}
