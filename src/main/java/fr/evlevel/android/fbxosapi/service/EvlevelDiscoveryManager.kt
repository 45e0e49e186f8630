/*
 * Finds boxes on the local network in two ways that run side by side: a DNS-SD browse for the
 * `_fbx-api._tcp` service, and an HTTPS request made through `ApiVersionRequest`. `discover`
 * starts both after it resets the shared state. The shared state is the map of found
 * configurations, the set of failed discovery types and a Wi-Fi multicast lock. Each box found is
 * stored by uid, and the whole list is posted to the callback on the main thread. The failure
 * callback fires only once both discovery types have failed. The lock is released on the mDNS
 * timeout, on HTTPS success or on a browse error.
 */
package fr.evlevel.android.fbxosapi.service

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper

import com.github.druk.dnssd.BrowseListener
import com.github.druk.dnssd.DNSSD
import com.github.druk.dnssd.DNSSDException
import com.github.druk.dnssd.DNSSDService
import com.github.druk.dnssd.ResolveListener
import com.google.gson.Gson

import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.api.entity.SystemConfiguration
import fr.evlevel.android.fbxosapi.core.request.ApiVersionRequest
import fr.evlevel.android.fbxosapi.utils.FbxLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient

class EvlevelDiscoveryManager(private val logger: FbxLogger, gson: Gson, httpClient: OkHttpClient, private val context: Context, private val dnssd: DNSSD, private val apiVersion: ApiVersionRequest) {

	/**
	 * Both methods are invoked through `callbackHandler`, so they run on the main thread.
	 */
	interface EvlevelDiscoveryCallback {
		fun onEvlevelDiscovered(list : ArrayList<FbxConfiguration>)
		fun onDiscoveryFailed(exception: Exception)
	}

	/**
	 * Holds the manager so that it can reach the manager's private state, handles and failure
	 * accounting.
	 */
	private class DiscoveryBrowseListener(private val manager: EvlevelDiscoveryManager) : BrowseListener {
		override fun operationFailed(service: DNSSDService, errorCode: Int) {
			manager.logger.d("mDNS", "service discovery failed : $errorCode")
			manager.notifyFailure(Exception("Error : $errorCode"), DiscoveryType.MDNS)
			service.stop()
		}

		override fun serviceFound(browser: DNSSDService?, flags: Int, ifIndex: Int, serviceName: String, regType: String, domain: String) {
			manager.logger.d("mDNS", "service found : $serviceName regType:$regType domain:$domain")
			// The browse reports the type with a trailing dot, so only that exact string is
			// resolved; other services are only logged.
			if ("_fbx-api._tcp." == regType) {
				try {
					// The browse is stopped before resolving, so later announcements are not
					// followed.
					browser?.stop()
					// The resolve handle replaces the browse handle, so the timeout and
					// `discoverFromNetwork` stop the resolve instead.
					manager.service = manager.dnssd.resolve(flags, ifIndex, serviceName, regType, domain, object : ResolveListener {
						override fun operationFailed(service: DNSSDService, errorCode: Int) {
							manager.logger.d("mDNS", "service resolve failed : $errorCode")
							service.stop()
							manager.notifyFailure(Exception("Error : $errorCode"), DiscoveryType.MDNS)
						}

						override fun serviceResolved(resolver: DNSSDService, flags: Int, ifIndex: Int, fullName: String, hostName: String?,
											port: Int, txtRecord: Map<String, String>) {
							manager.logger.d("mDNS", "service resolved : $fullName hostName:$hostName port:$port txtERecord:$txtRecord")
							resolver.stop()
							manager.callback?: return
							if (hostName == null) {
								manager.notifyFailure(Exception("No address"), DiscoveryType.MDNS)
								return
							}
							// A missing key, `https_available` other than "1", or an unknown
							// `box_model` drops the box without a failure. The timeout then
							// reports MDNS failure if nothing else was found.
							val uid = txtRecord["uid"] ?: return
							val baseApiUrl = txtRecord["api_base_url"]
							if (txtRecord["https_available"] != "1") return
							val httpsPort = txtRecord["https_port"] ?: return
							val apiDomain = txtRecord["api_domain"] ?: return
							val configuration = FbxConfiguration(uid)
							configuration.apiRootPath = baseApiUrl
							configuration.securePort = httpsPort.toInt()
							configuration.apiDomain = apiDomain
							when (txtRecord["box_model"] ?: return) {
								"fbxgw-r1/full" -> configuration.boxModel = SystemConfiguration.ModelInfo.BoxName.revolution_1
								"fbxgw-r2/full" -> configuration.boxModel = SystemConfiguration.ModelInfo.BoxName.revolution_2
								"fbxgw7-r1/full" -> configuration.boxModel = SystemConfiguration.ModelInfo.BoxName.v7
								"fbxgw8-r1" -> configuration.boxModel = SystemConfiguration.ModelInfo.BoxName.v8
								"ibxgw8-r1" -> configuration.boxModel = SystemConfiguration.ModelInfo.BoxName.v8_ild
								"fbxgw-r1/mini" -> configuration.boxModel = SystemConfiguration.ModelInfo.BoxName.mini_1
								"fbxgw-r2/mini" -> configuration.boxModel = SystemConfiguration.ModelInfo.BoxName.mini_2
								"fbxgw-r1/one" -> configuration.boxModel = SystemConfiguration.ModelInfo.BoxName.onebox_1
								"fbxgw-r2/one" -> configuration.boxModel = SystemConfiguration.ModelInfo.BoxName.onebox_2
								else -> return
							}
							configuration.name = serviceName
							// Entries are keyed by uid, so a box found by both mDNS and HTTPS ends
							// up as a single entry.
							manager.found[configuration.evlevelUid] = configuration
							localEvlevelUid = configuration.evlevelUid
							// The list is copied when the runnable runs on the main thread, so it
							// holds every box found by then.
							manager.callbackHandler.post { manager.callback?.onEvlevelDiscovered(ArrayList(manager.found.values)) }
						}
					})
				} catch (e: DNSSDException) {
					manager.logger.e("mDNS", "error", e)
					e.printStackTrace()
					manager.notifyFailure(e, DiscoveryType.MDNS)
				}

			}
		}

		override fun serviceLost(browser: DNSSDService, flags: Int, ifIndex: Int, serviceName: String, regType: String, domain: String) {
			manager.logger.d("mDNS", "service lost : $serviceName")
		}
	}

	private val callbackHandler = Handler(Looper.getMainLooper())
	private var service: DNSSDService? = null
	private val found: HashMap<String, FbxConfiguration> = HashMap()
	private var lock: WifiManager.MulticastLock? = null
	private var callback : EvlevelDiscoveryCallback? = null
	/**
	 * Holds each `DiscoveryType` that has failed since the last `discover`.
	 */
	private val failures: HashSet<DiscoveryType> = HashSet()

	// The failure is only reported once every discovery type has failed
	private fun notifyFailure(exception: Exception, type: DiscoveryType) {
		failures.add(type)
		// Example: an MDNS failure alone leaves {MDNS}. A later HTTPS failure completes the set
		// and posts the HTTPS exception. Once the set is full, every further failure posts again.
		if (failures.containsAll(DiscoveryType.values().toList())) {
			callbackHandler.post { callback?.onDiscoveryFailed(exception) }
		}
	}

	/**
	 * Starts both discoveries: a DNS-SD browse of the boxes' service, while the multicast lock lets its answers in, and the
	 * HTTPS request on the default configuration. Found boxes and the final failure reach the callback on the main thread.
	 */
	fun discover(callback: EvlevelDiscoveryCallback) {
		// Clearing here keeps failures and boxes from a previous call out of the new round.
		this.callback = callback
		failures.clear()
		found.clear()
		val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
		// Because the lock is not reference-counted, a single `release` frees it whatever number
		// of acquires happened.
		lock = wifiManager.createMulticastLock("mDNS").apply {
			setReferenceCounted(false)
			acquire()
		}
		try {
			service = dnssd.browse("_fbx-api._tcp", DiscoveryBrowseListener(this))
			// A browse never ends by itself: with no box announced in time, mDNS has failed
			callbackHandler.postDelayed({
				// Stops whichever handle `service` holds at that moment, either the browse or the
				// resolve.
				service?.stop()
				lock?.release()
				lock = null
				// This runs 3000 ms after the browse starts. Any box found earlier, by either
				// path, prevents the MDNS failure.
				if (found.isEmpty()) notifyFailure(Exception("No box announced"), DiscoveryType.MDNS)
			}, MDNS_TIMEOUT)
		} catch (e: DNSSDException) {
			logger.e("mDNS", "error", e)
			lock?.release()
			lock = null
			notifyFailure(e, DiscoveryType.MDNS)
		}
		// Runs on the main dispatcher alongside the browse; the two paths share `found`,
		// `failures` and `lock`.
		CoroutineScope(Dispatchers.Main).launch { discoverFromNetwork() }
	}

	suspend fun discoverFromNetwork() {
		try {
			// Any exception from the request or from building the configuration counts as the
			// HTTPS failure.
			val conf = apiVersion.getApiConfiguration()
			val configuration = FbxConfiguration(conf)
			found[configuration.evlevelUid] = configuration
			localEvlevelUid = configuration.evlevelUid
			callbackHandler.post { callback?.onEvlevelDiscovered(ArrayList(found.values)) }
			// HTTPS success ends the mDNS side early and frees the multicast lock.
			service?.stop()
			lock?.release()
			lock = null
		} catch (e : Exception) {
			notifyFailure(e, DiscoveryType.HTTPS)
		}
	}

	companion object {
		private const val MDNS_TIMEOUT = 3000L

		/**
		 * Holds the uid of the most recent box recorded by either path. It can only be set inside
		 * this class.
		 */
		var localEvlevelUid : String? = null
			private set
	}

	/**
	 * `notifyFailure` compares against `values()`, so a new constant here must also fail before
	 * any failure is reported.
	 */
	enum class DiscoveryType {
		HTTPS, MDNS
	}
}
