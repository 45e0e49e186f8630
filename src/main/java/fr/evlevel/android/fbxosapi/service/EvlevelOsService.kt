/*
 * Keeps one Dagger component per box, keyed by its evlevelUid, and hands out that component's
 * EvlevelOsApi. It also gives access to local-network discovery and to cross-app box sharing.
 * init() is expected to set appName and context first: checkInit throws until both are set, and
 * every component build reads them. The per-box cache and its map of source configurations are
 * guarded by @Synchronized on getComponent and removeComponents. The discovery and sharing
 * components are built lazily on first use.
 */
package fr.evlevel.android.fbxosapi.service

import android.content.Context

import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.FbxSharedConfiguration
import fr.evlevel.android.fbxosapi.TargetApiVersion
import fr.evlevel.android.fbxosapi.api.ErrorCode
import fr.evlevel.android.fbxosapi.api.EvlevelOsApi
import fr.evlevel.android.fbxosapi.api.entity.ApiVersion
import fr.evlevel.android.fbxosapi.core.error.FbxErrorResolver
import fr.evlevel.android.fbxosapi.core.network.CacheInfo
import fr.evlevel.android.fbxosapi.di.BasicApiVersionModule
import fr.evlevel.android.fbxosapi.di.DaggerDiscoveryManagerComponent
import fr.evlevel.android.fbxosapi.di.DaggerEvlevelOsServiceComponent
import fr.evlevel.android.fbxosapi.di.DaggerEvlevelShareManagerComponent
import fr.evlevel.android.fbxosapi.di.FbxConfigurationComponent
import fr.evlevel.android.fbxosapi.di.EvlevelOsApiModule
import fr.evlevel.android.fbxosapi.di.EvlevelShareManagerComponent
import fr.evlevel.android.fbxosapi.di.GsonModule
import fr.evlevel.android.fbxosapi.di.LoggerModule
import fr.evlevel.android.fbxosapi.di.OkHttpModule
import fr.evlevel.android.fbxosapi.di.PicassoModule
import fr.evlevel.android.fbxosapi.di.SecurityModule
import fr.evlevel.android.fbxosapi.utils.FbxErrorMapper
import fr.evlevel.android.fbxosapi.utils.FbxLogger

import java.lang.ref.WeakReference
import java.util.EnumMap
import java.util.HashMap

object EvlevelOsService {
    @Suppress("ObjectPropertyName")
    private val componentCache = HashMap<String, FbxConfigurationComponent>()
    /** The configuration object each cached component was built with. */
    private val componentConfigurations = HashMap<String, FbxConfiguration>()
    /**
     * These resolvers are copied with putAll into a component's resolver map only when that
     * component is built, so components already cached do not see later additions.
     */
    private val globalErrorResolvers = EnumMap<ErrorCode, FbxErrorResolver>(ErrorCode::class.java)
    /**
     * This is the parent component; each per-box component is built from its fbxConfiguration()
     * builder.
     */
    private val serviceComponent = DaggerEvlevelOsServiceComponent.builder()
        .gsonModule(GsonModule())
        .loggerModule(LoggerModule())
        .build()
    /**
     * Built on the first discover() call, using whatever context and appName hold at that moment.
     * It throws IllegalStateException if the weakly held context has been collected.
     */
    private val discoveryComponent by lazy {
        DaggerDiscoveryManagerComponent.builder()
            .loggerModule(LoggerModule())
            .gsonModule(GsonModule())
            .evlevelOsApiModule(BasicApiVersionModule())
            .securityModule(SecurityModule())
            .context(context.get() ?: throw IllegalStateException("no context"))
            .allowInsecure(true)
            .appName(appName)
            .build()
    }
    /**
     * Internal so that BoxListRequestReceiver can inject its logger from it. Building it needs a
     * live context.
     */
    internal val sharedBoxComponent: EvlevelShareManagerComponent by lazy {
        DaggerEvlevelShareManagerComponent.builder()
                .loggerModule(LoggerModule())
                .context(context.get() ?: throw IllegalStateException("no context"))
                .build()
    }
    var targetApiVersion: TargetApiVersion? = null
    /**
     * A null provider makes this app answer other apps' box queries with an empty list.
     */
    @JvmField var errorMapper: FbxErrorMapper? = null
    @JvmField var logger: FbxLogger? = null
    /**
     * Both lateinit properties are checked by checkInit.
     */
    lateinit var appName: String
    /**
     * Held weakly, so every build that calls context.get() throws IllegalStateException once the
     * context has been collected.
     */
    lateinit var context: WeakReference<Context>
    var boxListProvider: FbxBoxListProvider? = null

    fun checkInit() {
        if (!this::appName.isInitialized || !this::context.isInitialized) {
            throw IllegalStateException("The service must be initialized by calling init()")
        }
    }

    operator fun get(configuration: FbxConfiguration): EvlevelOsApi {
        checkInit()
        return getComponent(configuration).api()
    }

    /**
     * Identity, not equality, decides reuse. For example, get(a) builds C1; get(b), where b is
     * another object with the same uid, builds C2 and replaces the entry; a later get(a) then
     * builds C3, because the stored configuration is now b.
     */
    @Synchronized
    internal fun getComponent(configuration: FbxConfiguration): FbxConfigurationComponent {
        var component = componentCache[configuration.evlevelUid]
        // A component serves only the configuration object it was built with, whose session token its resolver
        // writes: a call made before the box's configuration was saved again (and so replaced) gets one of its own.
        if (component == null || componentConfigurations[configuration.evlevelUid] !== configuration) {
            component = serviceComponent.fbxConfiguration()
                .evlevelOsApiModule(EvlevelOsApiModule())
                .okHttpModule(OkHttpModule())
                .picassoModule(PicassoModule())
                .securityModule(SecurityModule())
                .context(context.get() ?: throw IllegalStateException("no context"))
                .config(configuration)
                .appName(appName)
                .allowInsecure(true)
                .okHttpCacheInfo(CacheInfo("okCache", 10))
                .okHttpImageCacheInfo(CacheInfo("imageCache", 100))
                .build()
            componentCache[configuration.evlevelUid] = component
            componentConfigurations[configuration.evlevelUid] = configuration
            // Globals
            component.fbxErrorResolvers().putAll(globalErrorResolvers)
        }
        return component
    }

    /**
     * Goes through getComponent, so it follows the same cache and identity rule as get().
     */
    suspend fun getEvlevelApiConfiguration(configuration: FbxConfiguration): ApiVersion {
        return getComponent(configuration).apiVersion().getApiConfiguration()
    }

    /**
     * Drops the cached components of a box, so that its next call builds them from its current configuration.
     */
    @Synchronized
    fun removeComponents(evlevelUid: String) {
        // Only the component map is cleared, but the null check in getComponent is enough to force
        // a rebuild on the next call.
        componentCache.remove(evlevelUid)
    }

    /**
     * Looks for boxes on the local network, by DNS-SD and over HTTPS; the callback runs on the main thread.
     */
    fun discover(callback: EvlevelDiscoveryManager.EvlevelDiscoveryCallback) {
        checkInit()
        discoveryComponent.discoveryManager().discover(callback)
    }

    /**
     * Asks the other apps that hold boxes for them; the listener gets the boxes of every app that answered.
     */
    fun requestFreeboxes(listener: (Collection<FbxSharedConfiguration>) -> Unit) {
        checkInit()
        sharedBoxComponent.evlevelShareManager().requestFreeboxes(listener)
    }
}
