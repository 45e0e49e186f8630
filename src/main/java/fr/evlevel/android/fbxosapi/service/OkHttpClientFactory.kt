/*
 * Builds OkHttp clients in two layers: a shared base client, kept in sBaseClient, carries logging,
 * the User-Agent, query-parameter sorting, TLS trust from certificates bundled as assets and a
 * ping interval, and each createClient call derives a new client from it with a per-name disk
 * cache and interceptors bound to the given configuration. The base is built on the first call and
 * rebuilt only when the debug flag changes the logging level, so later calls reuse it whatever
 * context, logger, application name or certificate list they pass. Disk caches live in caches, one
 * per directory, and are handed to every client that names that directory.
 */
package fr.evlevel.android.fbxosapi.service

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller

import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.core.auth.AuthenticationInterceptor
import fr.evlevel.android.fbxosapi.core.dns.PortResolverInterceptor
import fr.evlevel.android.fbxosapi.core.network.NetworkCoordinator
import fr.evlevel.android.fbxosapi.core.request.ForceApiVersionInterceptor
import fr.evlevel.android.fbxosapi.core.request.QueryParamsSorterInterceptor
import fr.evlevel.android.fbxosapi.core.socket.CustomSslSocketFactory
import fr.evlevel.android.fbxosapi.utils.CertUtils
import fr.evlevel.android.fbxosapi.utils.FbxLogger

import java.io.File
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.cert.CertificateException
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object OkHttpClientFactory {

    const val HEADER_USER_AGENT = "User-Agent"
    /**
     * Logging level the current sBaseClient was built with; each call compares its own level
     * against it to decide whether the base must be rebuilt.
     */
    var sLogs = HttpLoggingInterceptor.Level.NONE
    /**
     * Null until the first createClient call, or after a logging-level change; every returned
     * client comes from its newBuilder(), so they share its connection pool and dispatcher.
     */
    var sBaseClient: OkHttpClient? = null
    /**
     * The cache of each cache directory, which all the clients of its cacheName share.
     */
    private val caches = HashMap<File, Cache>()

    /**
     * Returns a new client on each call. Application interceptors run in the order added (logging,
     * skip-logging, query sorter, authentication, port resolver, forced API version), and the
     * User-Agent network interceptor runs after all of them.
     */
    fun createClient(context: Context,
                     configuration: FbxConfiguration,
                     cacheSizeMb: Int,
                     cacheName: String,
                     isDebug: Boolean,
                     fbxLogger: FbxLogger,
                     applicationName: String,
                     assetCertificatesFilenames: Array<String>): OkHttpClient {
        // Log
        val newLogs = if (isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE

        // If debug status has changed, we reset base client
        if (newLogs != sLogs) {
            // Dropping the base makes the block below rebuild it with the new level; clients
            // returned earlier keep their old base.
            sBaseClient = null
        }

        // Create BaseClient if not exist
        if (sBaseClient == null) {
            // Create base client
            val builder = OkHttpClient.Builder()

            // If Debug we add some interceptor
            sLogs = newLogs
            if (sLogs != HttpLoggingInterceptor.Level.NONE) {
                val loggingInterceptor = HttpLoggingInterceptor(fbxLogger)
                loggingInterceptor.level = sLogs
                builder.addInterceptor(loggingInterceptor)
                // Marks file downloads so that their body is not logged
                val skipLoggingInterceptor = Interceptor { chain ->
                    val response = chain.proceed(chain.request())
                    // Only responses with Content-Disposition and no Content-Encoding are marked.
                    // As this interceptor sits after the logging one, the logging interceptor
                    // receives the marked response and, seeing an encoding it does not recognise,
                    // omits the body instead of reading it.
                    if (response.header("Content-Disposition") != null && response.header("Content-Encoding") == null) {
                        response.newBuilder().addHeader("Content-Encoding", "skip-logging")
                            .build()
                    } else {
                        response
                    }
                }
                builder.addInterceptor(skipLoggingInterceptor)
            }

            // Retrieve packageinfo
            val packageInfo: PackageInfo
            // If the package lookup fails, this stays empty and every request is sent with an
            // empty User-Agent.
            var versionCode = ""
            try {
                packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // longVersionCode only exists from API 28 (P); earlier releases expose the int
                // versionCode.
                versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    "" + packageInfo.longVersionCode
                } else {
                    "" + packageInfo.versionCode
                }
                val mSdkVersion = Build.VERSION.RELEASE
                val mDeviceModel = Build.MODEL
                val mDeviceFingerPrint = Build.FINGERPRINT
                val mLanguage = Locale.getDefault()
                // Example: Android/13 (<model>; <fingerprint>; fr_FR) <applicationName>/2.1 (42),
                // where 42 is the version code read above.
                versionCode = "Android/$mSdkVersion ($mDeviceModel; $mDeviceFingerPrint; $mLanguage) " +
                        "$applicationName/" + packageInfo.versionName + " (" + versionCode + ")"

            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            val userAgent = versionCode

            // Now configure User-Agent header for raw okhttp !
            builder.addNetworkInterceptor { chain: Interceptor.Chain ->
                val request = chain.request()

                val requestBuilder = request.newBuilder()

                // Running at network level, this replaces the User-Agent OkHttp sets itself;
                // header() overwrites rather than adding a second value.
                requestBuilder.header(HEADER_USER_AGENT, userAgent)

                chain.proceed(requestBuilder.build())
            }
            // Added after the logging interceptor, so logged requests show their parameters before
            // sorting.
            builder.addInterceptor(QueryParamsSorterInterceptor(fbxLogger))

            // Install an up to date security provider when Google Play Services are available
            var securityProvider: String? = null
            try {
                val sslContext: SSLContext = try {
                    // Any result other than SUCCESS, such as Play Services missing or outdated,
                    // uses the platform default TLS provider.
                    when (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE)) {
                        ConnectionResult.SUCCESS -> {
                            // May throw the repairable or not-available exceptions caught below,
                            // which also fall back to the default provider.
                            ProviderInstaller.installIfNeeded(context)

                            /**
                             * Use Google Play Services variant explicitly.
                             */
                            securityProvider = "GmsCore_OpenSSL"
                            SSLContext.getInstance("TLS", "GmsCore_OpenSSL")
                        }
                        else -> {
                            securityProvider = null
                            SSLContext.getInstance("TLS")
                        }
                    }
                } catch (e: GooglePlayServicesRepairableException) {
                    e.printStackTrace()
                    SSLContext.getInstance("TLS")
                } catch (e: NoSuchProviderException) {
                    e.printStackTrace()
                    SSLContext.getInstance("TLS")
                } catch (e: GooglePlayServicesNotAvailableException) {
                    e.printStackTrace()
                    SSLContext.getInstance("TLS")
                }

                // The certificate parsing uses the same provider name as the SSL context when Play
                // Services were used.
                val trustManagers = CertUtils.getTrustManagers(context, assetCertificatesFilenames, securityProvider)
                // Only the first element is used; CertUtils returns a one-element array.
                val trustManager = trustManagers[0] as X509TrustManager

                // Null key managers mean no client certificate is offered; server certificates are
                // checked by this trust manager alone.
                sslContext.init(null, arrayOf(trustManager), null)
                builder.sslSocketFactory(CustomSslSocketFactory(sslContext.socketFactory), trustManager)
            } catch (e: CertificateException) {
                // On any of these failures the builder keeps OkHttp's default socket factory and
                // trust manager, and the client is still built.
                fbxLogger.w("SSL", "Error while configuring SSL context")
                e.printStackTrace()
            } catch (e: NoSuchAlgorithmException) {
                fbxLogger.w("SSL", "Error while configuring SSL context")
                e.printStackTrace()
            } catch (e: KeyManagementException) {
                fbxLogger.w("SSL", "Error while configuring SSL context")
                e.printStackTrace()
            } catch (e: IOException) {
                fbxLogger.w("SSL", "Error while configuring SSL context")
                e.printStackTrace()
            } catch (e: KeyStoreException) {
                fbxLogger.w("SSL", "Error while configuring SSL context")
                e.printStackTrace()
            }
            // Pings HTTP/2 and web socket connections every 30 seconds.
            builder.pingInterval(30, TimeUnit.SECONDS)
            sBaseClient = builder.build()
        }

        // Clone client
        val builder = sBaseClient!!.newBuilder()
        // The clients of one cacheName share one cache, in the directory so named under cacheDir:
        // another cache on that directory would delete or rename the files of the entries it
        // writes. Size is in megabytes, e.g. 10 gives 10,485,760 bytes. Zero or less sets no cache.
        if (cacheSizeMb > 0) {
            val cacheDirectory = File(context.cacheDir, "$cacheName/")
            // Locking the map keeps two concurrent calls from opening two caches on one directory.
            val cache = synchronized(caches) {
                // The size only matters when a directory's cache is first created; later calls
                // with the same cacheName get that cache whatever size they pass.
                caches.getOrPut(cacheDirectory) { Cache(cacheDirectory, (cacheSizeMb * 1024 * 1024).toLong()) }
            }
            builder.cache(cache)
        } else {
            // This client gets no cache.
            builder.cache(null)
        }
        // Authentication interceptor
        builder.addInterceptor(AuthenticationInterceptor(configuration, fbxLogger, isDebug))

        // Port resolver interceptor
        builder.addInterceptor(PortResolverInterceptor(configuration, fbxLogger, isDebug))
        // Force api version interceptor
        builder.addInterceptor(ForceApiVersionInterceptor(configuration, fbxLogger))

        // Network Coordinator (skipped for the default Evlevel uid)
        val coordinatedConfiguration = if (configuration.evlevelUid == "default") null else configuration
        coordinatedConfiguration?.let {
            // The created object is not stored; it receives the builder before build() runs below.
            NetworkCoordinator(context, it, builder, fbxLogger, isDebug)
        }

        return builder.build()
    }

}
