/*
 * Builds a two-level object graph. EvlevelOsServiceComponentImpl holds the logger, Gson and error
 * mapper as cached single instances, and its fbxConfiguration returns a builder that creates one
 * FbxConfigurationComponentImpl per FbxConfiguration, each reusing those parent providers. The
 * child wires its API client, Picasso client, Picasso, call adapter factory, error resolvers and
 * file service in initialize, using a DelegateFactory to close the cycle in which the API depends,
 * through the call adapter factory, on resolvers that in turn need the API. Its inject methods
 * then fill fields of calls and upload sockets, mostly with lazy handles resolved on first use.
 */
package fr.evlevel.android.fbxosapi.di

import android.content.Context

import com.google.gson.Gson
import com.squareup.picasso.Picasso

import dagger.internal.DelegateFactory
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory

import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.api.EvlevelOsApi
import fr.evlevel.android.fbxosapi.core.auth.AuthenticationErrorResolver
import fr.evlevel.android.fbxosapi.core.auth.AuthenticationErrorResolver_Factory
import fr.evlevel.android.fbxosapi.core.call.BaseCall
import fr.evlevel.android.fbxosapi.core.call.FbxAuthorizationCall
import fr.evlevel.android.fbxosapi.core.call.FbxCallAdapterFactory
import fr.evlevel.android.fbxosapi.core.call.FbxCallAdapterFactory_Factory
import fr.evlevel.android.fbxosapi.core.call.FbxUploadCall
import fr.evlevel.android.fbxosapi.core.error.FbxErrorResolvers
import fr.evlevel.android.fbxosapi.core.error.FbxErrorResolvers_Factory
import fr.evlevel.android.fbxosapi.core.network.CacheInfo
import fr.evlevel.android.fbxosapi.core.request.ApiVersionRequest
import fr.evlevel.android.fbxosapi.core.socket.FileUploadWebSocket
import fr.evlevel.android.fbxosapi.service.EvlevelOsFileService
import fr.evlevel.android.fbxosapi.utils.FbxErrorMapper
import fr.evlevel.android.fbxosapi.utils.FbxLogger

import javax.inject.Provider

import okhttp3.OkHttpClient

/**
 * Holds only nested types and the builder entry point; no instance of it is needed.
 */
public class DaggerEvlevelOsServiceComponent {

    /**
     * Graph bound to one FbxConfiguration. The logger, Gson and error mapper come from
     * evlevelOsServiceComponentImpl and are shared with it; every lateinit provider is assigned in
     * initialize, run from init.
     */
    class FbxConfigurationComponentImpl(
        evlevelOsServiceComponentImpl: EvlevelOsServiceComponentImpl,
        evlevelOsApiModule: EvlevelOsApiModule,
        okHttpModule: OkHttpModule,
        picassoModule: PicassoModule,
        apiVersionModule: ApiVersionModule,
        securityModule: SecurityModule,
        context: Context,
        configuration: FbxConfiguration,
        appName: String,
        showLogs: Boolean,
        apiCache: CacheInfo,
        picassoCache: CacheInfo
    ) : FbxConfigurationComponent {
        /**
         * Parent component; initialize reads its logger and Gson providers through this field
         * rather than through a parameter.
         */
        @JvmField
        val evlevelOsServiceComponentImpl: EvlevelOsServiceComponentImpl

        @JvmField
        val apiVersionModule: ApiVersionModule

        /**
         * Held directly as well as through configurationProvider; apiVersion reads this field.
         */
        @JvmField
        val configuration: FbxConfiguration

        lateinit var configurationProvider: InstanceFactory<FbxConfiguration>

        lateinit var contextProvider: InstanceFactory<Context>

        /**
         * Holds the DelegateFactory, not the cached provider; every reader of the API goes through
         * it.
         */
        lateinit var provideEvlevelOsApiProvider: DelegateFactory<EvlevelOsApi>

        lateinit var authenticationErrorResolverProvider: Provider<AuthenticationErrorResolver>

        lateinit var fbxErrorResolversProvider: Provider<FbxErrorResolvers>

        lateinit var fbxCallAdapterFactoryProvider: Provider<FbxCallAdapterFactory>

        lateinit var apiCacheProvider: InstanceFactory<CacheInfo>

        lateinit var appNameProvider: InstanceFactory<String>

        lateinit var showLogsProvider: InstanceFactory<Boolean>

        lateinit var getCustomCertificateAuthoritiesProvider: SecurityModule_GetCustomCertificateAuthoritiesFactory

        lateinit var provideOkHttpClientProvider: Provider<OkHttpClient>

        lateinit var providePicassoClientProvider: Provider<OkHttpClient>

        lateinit var providePicassoProvider: Provider<Picasso>

        lateinit var provideEvlevelOsFileServiceProvider: Provider<EvlevelOsFileService>

        /**
         * Steps run in dependency order: each provider is built only after the providers it
         * captures exist, and the API delegate is created first so the resolver chain can capture
         * it before the real API provider exists.
         */
        private fun initialize(
            evlevelOsApiModule: EvlevelOsApiModule, okHttpModule: OkHttpModule,
            picassoModule: PicassoModule,
            securityModule: SecurityModule, context: Context,
            configuration: FbxConfiguration, appName: String, showLogs: Boolean,
            apiCache: CacheInfo, picassoCache: CacheInfo
        ) {
            this.configurationProvider =
                InstanceFactory.create(configuration) as InstanceFactory<FbxConfiguration>
            this.contextProvider = InstanceFactory.create(context) as InstanceFactory<Context>

            // Delegate breaks the cycle between the API and its authentication error resolver
            this.provideEvlevelOsApiProvider = DelegateFactory<EvlevelOsApi>()
            // Receives the still-empty delegate; DelegateFactory.get throws IllegalStateException
            // before setDelegate, so nothing may resolve this resolver's API until setDelegate
            // below has run.
            this.authenticationErrorResolverProvider =
                DoubleCheck.provider(
                    AuthenticationErrorResolver_Factory(
                        provideEvlevelOsApiProvider,
                        evlevelOsServiceComponentImpl.provideLoggerProvider
                    )
                )
            this.fbxErrorResolversProvider = DoubleCheck.provider(
                FbxErrorResolvers_Factory(
                    authenticationErrorResolverProvider
                )
            )
            // The call adapter factory depends on the error resolvers, hence on the authentication
            // resolver and, through the delegate, on the very API it is later handed to.
            this.fbxCallAdapterFactoryProvider = DoubleCheck.provider(
                FbxCallAdapterFactory_Factory(
                    contextProvider, configurationProvider,
                    fbxErrorResolversProvider, evlevelOsServiceComponentImpl.provideLoggerProvider
                )
            )
            // Fixed instances: every get returns the exact object passed to the builder.
            this.apiCacheProvider = InstanceFactory.create(apiCache) as InstanceFactory<CacheInfo>
            this.appNameProvider = InstanceFactory.create(appName) as InstanceFactory<String>
            this.showLogsProvider = InstanceFactory.create(showLogs) as InstanceFactory<Boolean>
            // One certificate authority factory is shared by the API client and the Picasso
            // client.
            this.getCustomCertificateAuthoritiesProvider =
                SecurityModule_GetCustomCertificateAuthoritiesFactory(
                    securityModule
                )
            // API client, cached once per component and configured with apiCache; it backs the
            // API, apiVersion and upload web sockets.
            this.provideOkHttpClientProvider = DoubleCheck.provider(
                OkHttpModule_ProvideOkHttpClientFactory(
                    okHttpModule,
                    contextProvider, configurationProvider, apiCacheProvider,
                    evlevelOsServiceComponentImpl.provideLoggerProvider, appNameProvider,
                    showLogsProvider, getCustomCertificateAuthoritiesProvider
                )
            )

            // The local name shadows the field: this is the real, DoubleCheck-cached API provider,
            // built from the configuration, call adapter factory, parent Gson and the API OkHttp
            // client.
            val provideEvlevelOsApiProvider: Provider<EvlevelOsApi> = DoubleCheck.provider(
                EvlevelOsApiModule_ProvideEvlevelOsApiFactory(
                    evlevelOsApiModule, this.configurationProvider,
                    this.fbxCallAdapterFactoryProvider, this.evlevelOsServiceComponentImpl.provideGsonProvider, this.provideOkHttpClientProvider
                )
            )
            // Closes the cycle: from here on the field delegate forwards to the cached provider,
            // so api(), the resolver and injected calls all see one EvlevelOsApi; setting the
            // delegate a second time throws IllegalStateException.
            DelegateFactory.setDelegate(this.provideEvlevelOsApiProvider, provideEvlevelOsApiProvider)
            // Separate client for images, built from picassoCache instead of apiCache but with the
            // same context, configuration, logger, app name, log flag and certificate authorities;
            // its cache instance factory is made inline because nothing else reads it.
            this.providePicassoClientProvider = DoubleCheck.provider(
                OkHttpModule_ProvidePicassoClientFactory(
                    okHttpModule,
                    contextProvider,
                    configurationProvider,
                    InstanceFactory.create(picassoCache) as InstanceFactory<CacheInfo>,
                    evlevelOsServiceComponentImpl.provideLoggerProvider,
                    appNameProvider,
                    showLogsProvider,
                    getCustomCertificateAuthoritiesProvider
                )
            )
            // Picasso uses the image client, not the API client.
            this.providePicassoProvider = DoubleCheck.provider(
                PicassoModule_ProvidePicassoFactory(
                    picassoModule, contextProvider,
                    providePicassoClientProvider, evlevelOsServiceComponentImpl.provideLoggerProvider
                )
            )
            // The file service is built from Picasso, the configuration and the parent logger, and
            // is cached like the rest.
            this.provideEvlevelOsFileServiceProvider =
                DoubleCheck.provider(EvlevelOsApiModule_ProvideEvlevelOsFileServiceFactory(
                    evlevelOsApiModule,
                    providePicassoProvider,
                    configurationProvider,
                    evlevelOsServiceComponentImpl.provideLoggerProvider
                )
            )
        }

        /**
         * Goes through the DelegateFactory; init always sets the delegate, so this returns the
         * single cached EvlevelOsApi.
         */
        public override fun api(): EvlevelOsApi {
            return provideEvlevelOsApiProvider.get()
        }

        /**
         * Not cached: every call makes a new ApiVersionRequest that shares the component's single
         * API OkHttp client and the parent Gson.
         */
        public override fun apiVersion(): ApiVersionRequest {
            return ApiVersionRequest(
                provideOkHttpClientProvider.get(),
                configuration,
                evlevelOsServiceComponentImpl.provideGsonProvider.get()
            )
        }

        /**
         * Cached file service, the same instance on every call.
         */
        public override fun files(): EvlevelOsFileService {
            return provideEvlevelOsFileServiceProvider.get()
        }

        /**
         * The same cached instance the call adapter factory received.
         */
        public override fun fbxErrorResolvers(): FbxErrorResolvers {
            return fbxErrorResolversProvider.get()
        }

        /**
         * The four inject overloads differ only in which fields they fill; each sets them on the
         * passed object and returns.
         */
        public override fun inject(call: BaseCall) {
            injectBaseCall(call)
        }

        public override fun inject(authorizationCall: FbxAuthorizationCall) {
            injectFbxAuthorizationCall(authorizationCall)
        }

        public override fun inject(call: FbxUploadCall) {
            injectFbxUploadCall(call)
        }

        public override fun inject(fileUploadWebSocket: FileUploadWebSocket) {
            injectFileUploadWebSocket(fileUploadWebSocket)
        }

        /**
         * factory, logger and errorMapper are resolved now; gson, api and context get
         * DoubleCheck.lazy handles, so each resolves on first use and then keeps that value. The
         * api handle goes through the delegate, which init has always set before any inject can be
         * called.
         */
        private fun injectBaseCall(instance: BaseCall): BaseCall {
            instance.factory = fbxCallAdapterFactoryProvider.get()
            instance.logger = evlevelOsServiceComponentImpl.provideLoggerProvider.get()
            instance.errorMapper = evlevelOsServiceComponentImpl.provideExceptionMapperProvider.get()
            instance.gson = DoubleCheck.lazy(evlevelOsServiceComponentImpl.provideGsonProvider)
            instance.api = DoubleCheck.lazy(provideEvlevelOsApiProvider)
            instance.context = DoubleCheck.lazy(contextProvider)
            return instance
        }

        /**
         * Same fields as injectBaseCall, plus a lazy configuration handle.
         */
        private fun injectFbxAuthorizationCall(instance: FbxAuthorizationCall): FbxAuthorizationCall {
            instance.factory = fbxCallAdapterFactoryProvider.get()
            instance.logger = evlevelOsServiceComponentImpl.provideLoggerProvider.get()
            instance.errorMapper = evlevelOsServiceComponentImpl.provideExceptionMapperProvider.get()
            instance.gson = DoubleCheck.lazy(evlevelOsServiceComponentImpl.provideGsonProvider)
            instance.api = DoubleCheck.lazy(provideEvlevelOsApiProvider)
            instance.context = DoubleCheck.lazy(contextProvider)
            instance.configuration = DoubleCheck.lazy(configurationProvider)
            return instance
        }

        /**
         * Same as injectFbxAuthorizationCall, plus a lazy handle on the log flag.
         */
        private fun injectFbxUploadCall(instance: FbxUploadCall): FbxUploadCall {
            instance.factory = fbxCallAdapterFactoryProvider.get()
            instance.logger = evlevelOsServiceComponentImpl.provideLoggerProvider.get()
            instance.errorMapper = evlevelOsServiceComponentImpl.provideExceptionMapperProvider.get()
            instance.gson = DoubleCheck.lazy(evlevelOsServiceComponentImpl.provideGsonProvider)
            instance.api = DoubleCheck.lazy(provideEvlevelOsApiProvider)
            instance.context = DoubleCheck.lazy(contextProvider)
            instance.configuration = DoubleCheck.lazy(configurationProvider)
            instance.logs = DoubleCheck.lazy(showLogsProvider)
            return instance
        }

        /**
         * Every field is lazy here, including the API OkHttp client, so injecting a socket builds
         * nothing; the client is created on first access if it is not already cached.
         */
        private fun injectFileUploadWebSocket(instance: FileUploadWebSocket): FileUploadWebSocket {
            instance._context = DoubleCheck.lazy(contextProvider)
            instance._okHttpClient = DoubleCheck.lazy(provideOkHttpClientProvider)
            instance._logs = DoubleCheck.lazy(showLogsProvider)
            instance._logger = DoubleCheck.lazy(evlevelOsServiceComponentImpl.provideLoggerProvider)
            return instance
        }

        /**
         * Fields are assigned first because initialize reads evlevelOsServiceComponentImpl from
         * the property; calling it earlier would find that property still null and fail.
         */
        init {
            this.evlevelOsServiceComponentImpl = evlevelOsServiceComponentImpl
            this.apiVersionModule = apiVersionModule
            this.configuration = configuration
            initialize(
                evlevelOsApiModule, okHttpModule, picassoModule,
                securityModule, context, configuration, appName, showLogs, apiCache, picassoCache
            )
        }
    }

    /**
     * App-wide parent graph; one instance can build any number of configuration components, which
     * all share its three cached providers.
     */
    class EvlevelOsServiceComponentImpl(
        gsonModule: GsonModule,
        loggerModule: LoggerModule,
        exceptionModule: ExceptionModule
    ) {
        @JvmField
        val evlevelOsServiceComponentImpl: EvlevelOsServiceComponentImpl = this

        lateinit var provideLoggerProvider: Provider<FbxLogger>

        lateinit var provideGsonProvider: Provider<Gson>

        lateinit var provideExceptionMapperProvider: Provider<FbxErrorMapper>

        /**
         * All three providers are DoubleCheck-wrapped, so the logger, Gson and error mapper are
         * each created at most once for this parent and all its children.
         */
        private fun initialize(
            gsonModule: GsonModule,
            loggerModule: LoggerModule,
            exceptionModule: ExceptionModule
        ) {
            this.provideLoggerProvider = DoubleCheck.provider(
                LoggerModule_ProvideLoggerFactory(
                    loggerModule
                )
            )
            this.provideGsonProvider =
                DoubleCheck.provider(GsonModule_ProvideGsonFactory(gsonModule))
            this.provideExceptionMapperProvider = DoubleCheck.provider(
                ExceptionModule_ProvideExceptionMapperFactory(
                    exceptionModule
                )
            )
        }

        init {
            initialize(gsonModule, loggerModule, exceptionModule)
        }

        /**
         * Returns a new, empty builder on each call, tied to this parent.
         */
        fun fbxConfiguration(): FbxConfigurationComponentBuilder = FbxConfigurationComponentBuilder(this)
    }

    /**
     * Modules left unset are created with their no-argument constructor.
     */
    class Builder {
        /**
         * Optional modules; a null field means build creates a default.
         */
        private var gsonModule: GsonModule? = null
        private var loggerModule: LoggerModule? = null
        private var exceptionModule: ExceptionModule? = null

        fun gsonModule(gsonModule: GsonModule): Builder = apply { this.gsonModule = gsonModule }

        fun loggerModule(loggerModule: LoggerModule): Builder = apply { this.loggerModule = loggerModule }

        fun exceptionModule(exceptionModule: ExceptionModule): Builder = apply { this.exceptionModule = exceptionModule }

        /**
         * No value is checked here; each unset module falls back to a no-argument instance.
         */
        fun build(): EvlevelOsServiceComponentImpl = EvlevelOsServiceComponentImpl(
            gsonModule ?: GsonModule(), loggerModule ?: LoggerModule(), exceptionModule ?: ExceptionModule()
        )
    }

    /**
     * Builds the graph of one configuration. Modules left unset are created with their no-argument constructor; every
     * bound instance must be set, or build throws IllegalStateException.
     */
    class FbxConfigurationComponentBuilder(private val evlevelOsServiceComponentImpl: EvlevelOsServiceComponentImpl) {
        /**
         * Module fields are optional; the six values from context onward must all be set before
         * build.
         */
        private var evlevelOsApiModule: EvlevelOsApiModule? = null
        private var okHttpModule: OkHttpModule? = null
        private var picassoModule: PicassoModule? = null
        private var apiVersionModule: ApiVersionModule? = null
        private var securityModule: SecurityModule? = null
        private var context: Context? = null
        private var config: FbxConfiguration? = null
        private var appName: String? = null
        private var allowInsecure: Boolean? = null
        private var okHttpCacheInfo: CacheInfo? = null
        private var okHttpImageCacheInfo: CacheInfo? = null

        fun evlevelOsApiModule(module: EvlevelOsApiModule) = apply { evlevelOsApiModule = module }

        fun okHttpModule(module: OkHttpModule) = apply { okHttpModule = module }

        fun picassoModule(module: PicassoModule) = apply { picassoModule = module }

        fun apiVersionModule(module: ApiVersionModule) = apply { apiVersionModule = module }

        fun securityModule(module: SecurityModule) = apply { securityModule = module }

        fun context(context: Context) = apply { this.context = context }

        fun config(config: FbxConfiguration) = apply { this.config = config }

        fun appName(appName: String) = apply { this.appName = appName }

        // Bound as the log flag of the component's clients
        fun allowInsecure(allowInsecure: Boolean) = apply { this.allowInsecure = allowInsecure }

        /**
         * Cache for the API client; okHttpImageCacheInfo below configures the Picasso client
         * instead.
         */
        fun okHttpCacheInfo(cacheInfo: CacheInfo) = apply { okHttpCacheInfo = cacheInfo }

        fun okHttpImageCacheInfo(cacheInfo: CacheInfo) = apply { okHttpImageCacheInfo = cacheInfo }

        /**
         * The checkNotNull calls run in argument order, so with config and appName both unset the
         * exception names config, the first of them.
         */
        fun build(): FbxConfigurationComponent = FbxConfigurationComponentImpl(
            evlevelOsServiceComponentImpl,
            evlevelOsApiModule ?: EvlevelOsApiModule(), okHttpModule ?: OkHttpModule(), picassoModule ?: PicassoModule(),
            apiVersionModule ?: ApiVersionModule(), securityModule ?: SecurityModule(),
            checkNotNull(context) { "context must be set" }, checkNotNull(config) { "config must be set" },
            checkNotNull(appName) { "appName must be set" }, checkNotNull(allowInsecure) { "allowInsecure must be set" },
            checkNotNull(okHttpCacheInfo) { "okHttpCacheInfo must be set" },
            checkNotNull(okHttpImageCacheInfo) { "okHttpImageCacheInfo must be set" }
        )
    }

    companion object {
        /**
         * Entry point: a fresh parent builder.
         */
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
