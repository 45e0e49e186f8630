/*
 * Holds the endpoint and credentials for one box: domain, port, API root path and version, tokens,
 * password salt and model. It can be built from a uid alone (the fixed default host), from an
 * ApiVersion discovery result, or from SharedPreferences. saveToPreferences writes the same keys
 * that the SharedPreferences constructor reads. apiUrl joins domain, securePort, root path and a
 * per-model major version from EvlevelOsService.targetApiVersion.
 */
package fr.evlevel.android.fbxosapi

import android.content.SharedPreferences
import android.net.Uri

import fr.evlevel.android.fbxosapi.api.entity.ApiVersion
import fr.evlevel.android.fbxosapi.api.entity.SystemConfiguration
import fr.evlevel.android.fbxosapi.service.EvlevelDiscoveryManager
import fr.evlevel.android.fbxosapi.service.EvlevelOsService

import java.util.regex.Pattern

class FbxConfiguration {

    var apiRootPath: String? = null
    var resolvedPort: Int? = null
    var evlevelUid: String

    /**
     * Set only by the SharedPreferences constructor, so it stays null for the other constructors.
     */
    var preferenceCache: SharedPreferences? = null
        private set

    var sessionToken: String? = null

    var appToken: String? = null
    var appId: String? = null
        /**
         * The private setter covers appId only; appToken stays publicly writable.
         */
        private set

    var apiDomain: String? = null

    // A resolved port takes precedence over the stored HTTPS port
    var securePort: Int = 0
        get() = resolvedPort ?: field

    val isLocal: Boolean
        get() {
            // The shared default configuration counts as local whatever its uid; any other
            // instance is local only if its uid matches the discovery manager's local uid.
            if (this === defaultConfiguration) return true
            return evlevelUid == EvlevelDiscoveryManager.localEvlevelUid
        }

    /**
     * These change only through setApiVersion; apiVersion stays null until a version string has
     * been parsed.
     */
    var apiVersion: Int? = null
        private set
    var apiMinorVersion: Int = 0
        private set

    var passwordSalt: String? = null
    var passwordSet: Boolean? = null

    var boxModel: SystemConfiguration.ModelInfo.BoxName? = null
    var name: String? = null

    val apiUrl: String
        get() {
            val uriBuilder = Uri.Builder()
                .scheme("https")
                .encodedAuthority("$apiDomain:$securePort")
                .encodedPath(apiRootPath ?: "api")
                .appendEncodedPath("v" + boxModel?.let { EvlevelOsService.targetApiVersion?.get(it) })
                .build()
            return "$uriBuilder/"
        }
    /**
     * Same scheme and authority as apiUrl but with no path, so it ends in "host:port/".
     */
    internal val evlevelUrl: String
        get() = "${Uri.Builder()
            .scheme("https")
            .encodedAuthority("$apiDomain:$securePort")
            .build()}/"

    override fun toString(): String {
        return "$evlevelUid : $apiUrl"
    }

    @JvmOverloads constructor(evlevelUid: String) {
        this.evlevelUid = evlevelUid
        // Uses port 443 on the fixed default host unless the "fbxosapi.box" property overrides
        // both.
        val (domain, port) = fixedBox("mafreebox.evlevel.fr", 443)
        apiDomain = domain
        securePort = port
    }

    constructor(apiVersion: ApiVersion) {
        this.evlevelUid = apiVersion.uid
        apiRootPath = apiVersion.apiBaseUrl
        apiDomain = apiVersion.apiDomain
        securePort = apiVersion.httpsPort
        boxModel = apiVersion.boxModel
        name = apiVersion.deviceName
        setApiVersion(apiVersion.apiVersion)
    }

    constructor(preferenceCache: SharedPreferences) {
        // A missing uid becomes "invalid" rather than null, because evlevelUid is non-null.
        evlevelUid = preferenceCache.getString("uid", null) ?: "invalid"

        appToken = preferenceCache.getString("appToken", null)
        appId = preferenceCache.getString("appId", null)
        preferenceCache.getString("device_type", null)?.let {
            // An unrecognised stored model name leaves boxModel null instead of throwing.
            boxModel = try {
                SystemConfiguration.ModelInfo.BoxName.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        name = preferenceCache.getString("device_name", null)
        apiRootPath = preferenceCache.getString("api_base_url", null)
        apiDomain = preferenceCache.getString("apiDomain", null)
        // A missing port reads as 0, so securePort returns 0 unless resolvedPort is set.
        securePort = preferenceCache.getInt("httpsPort", 0)

        preferenceCache.getString("sessionToken", null)?.let { sessionToken = it }
        preferenceCache.getString("passwordSalt", null)?.let { passwordSalt = it }
        // The session token and salt are kept only as a pair; if either is missing, both are
        // cleared.
        if (passwordSalt == null || sessionToken == null) {
            passwordSalt = null
            sessionToken = null
        }

        preferenceCache.getString("api_version", null)?.let { setApiVersion(it) }
        this.preferenceCache = preferenceCache
    }

    /**
     * Null fields are skipped rather than removed, so values stored earlier under those keys
     * remain. apply() commits asynchronously.
     */
    fun saveToPreferences(preferences: SharedPreferences) {
        preferences.edit().apply {
            putString("uid", evlevelUid)
            appToken?.let { putString("appToken", it) }
            appId?.let { putString("appId", it) }
            boxModel?.let { putString("device_type", it.name) }
            name?.let { putString("device_name", it) }
            // Stored as "major.minor", for example "8.2", which setApiVersion parses back.
            apiVersion?.let { putString("api_version", "$it.$apiMinorVersion") }
            apiRootPath?.let { putString("api_base_url", it) }
            apiDomain?.let { putString("apiDomain", it) }

            putInt("httpsPort", securePort)
            sessionToken?.let { putString("sessionToken", it) }
            passwordSalt?.let { putString("passwordSalt", it) }
            apply()
        }
    }

    fun setApiVersion(apiVersion: String) {
        // find() takes the first digits.digits run anywhere in the string, so "v8.2" gives 8 and
        // 2. With no match, both fields keep their previous values.
        val matcher = Pattern.compile("([0-9]+)[.]([0-9]+)").matcher(apiVersion)
        if (matcher.find()) {
            this.apiVersion = matcher.group(1)?.toInt() ?: 0
            this.apiMinorVersion = matcher.group(2)?.toInt() ?: 0
        }
    }

    companion object {
        /**
         * Its uid is "default", and isLocal checks identity with this instance.
         */
        @JvmField val defaultConfiguration = FbxConfiguration("default")

        /**
         * Host and port of a box the code names outright (the default discovery host, the local box host). The system
         * property "fbxosapi.box" ("host:port") points all of them at another box, e.g. a stand-in on 127.0.0.1.
         */
        internal fun fixedBox(host: String, port: Int): Pair<String, Int> = System.getProperty("fbxosapi.box")
            ?.let { it.substringBeforeLast(':') to it.substringAfterLast(':').toInt() } ?: (host to port)
    }
}
