/*
 * Wires the object graph that yields the discovery manager. Builder collects optional modules plus
 * the required context, log flag and app name, and build passes them to
 * DiscoveryManagerComponentImpl, whose init runs initialize to create every provider. Logger,
 * Gson, default configuration, OkHttp client and DNSSD are wrapped in DoubleCheck, so each is made
 * once per component and shared; context, app name and log flag are fixed instances.
 * discoveryManager then assembles a fresh EvlevelDiscoveryManager from those shared objects on
 * each call.
 */
package fr.evlevel.android.fbxosapi.di

import android.content.Context

import com.github.druk.dnssd.DNSSD
import com.google.gson.Gson

import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory

import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.core.request.ApiVersionRequest
import fr.evlevel.android.fbxosapi.service.EvlevelDiscoveryManager
import fr.evlevel.android.fbxosapi.utils.FbxLogger

import javax.inject.Provider

import okhttp3.OkHttpClient

public class DaggerDiscoveryManagerComponent {

    /**
     * Built only through Builder.build; apart from context and basicApiVersionModule, the
     * constructor arguments are used only while initialize runs.
     */
    class DiscoveryManagerComponentImpl(
        loggerModule: LoggerModule,
        gsonModule: GsonModule,
        okHttpModule: BasicOkHttpModule,
        defaultConfigurationModule: DefaultConfigurationModule,
        dnssdModule: DnssdModule,
        basicApiVersionModule: BasicApiVersionModule,
        securityModule: SecurityModule,
        context: Context,
        logsEnabled: Boolean,
        appName: String
    ) : DiscoveryManagerComponent {

        @JvmField
        val context: Context

        @JvmField
        val basicApiVersionModule: BasicApiVersionModule

        /**
         * Every lateinit provider is assigned by initialize during construction; reading one
         * earlier throws UninitializedPropertyAccessException.
         */
        lateinit var provideLoggerProvider: Provider<FbxLogger>

        lateinit var provideGsonProvider: Provider<Gson>

        lateinit var contextProvider: InstanceFactory<Context>

        lateinit var provideDefaultConfigurationProvider: Provider<FbxConfiguration>

        lateinit var appNameProvider: InstanceFactory<String>

        lateinit var provideOkHttpClientProvider: Provider<OkHttpClient>

        lateinit var providesDnssdProvider: Provider<DNSSD>

        /**
         * Order matters: the context, configuration, logger and app name providers must exist
         * before the OkHttp and DNSSD factories that capture them are created, or reading the
         * lateinit fields would throw.
         */
        private fun initialize(
            loggerModule: LoggerModule, gsonModule: GsonModule, okHttpModule: BasicOkHttpModule,
            defaultConfigurationModule: DefaultConfigurationModule,
            dnssdModule: DnssdModule,
            securityModule: SecurityModule, context: Context, logsEnabled: Boolean, appName: String
        ) {
            this.provideLoggerProvider = DoubleCheck.provider(
                LoggerModule_ProvideLoggerFactory(
                    loggerModule
                )
            )
            this.provideGsonProvider =
                DoubleCheck.provider(GsonModule_ProvideGsonFactory(gsonModule))
            this.contextProvider = InstanceFactory.create(context) as InstanceFactory<Context>
            this.provideDefaultConfigurationProvider = DoubleCheck.provider(
                DefaultConfigurationModule_ProvideDefaultConfigurationFactory(
                    defaultConfigurationModule
                )
            )
            this.appNameProvider = InstanceFactory.create(appName) as InstanceFactory<String>
            // Kept local because only the OkHttp factory needs it; its value is whatever
            // Builder.allowInsecure set.
            val logsProvider = InstanceFactory.create(logsEnabled) as InstanceFactory<Boolean>
            // Left without DoubleCheck; its only reader is the OkHttp factory below, which
            // DoubleCheck runs once, so it is queried once per component.
            val getCustomCertificateAuthoritiesProvider =
                SecurityModule_GetCustomCertificateAuthoritiesFactory(securityModule)
            this.provideOkHttpClientProvider = DoubleCheck.provider(
                BasicOkHttpModule_ProvideOkHttpClientFactory(
                    okHttpModule,
                    contextProvider,
                    provideDefaultConfigurationProvider,
                    provideLoggerProvider,
                    appNameProvider,
                    logsProvider,
                    getCustomCertificateAuthoritiesProvider
                )
            )
            this.providesDnssdProvider =
                DoubleCheck.provider(DnssdModule_ProvidesDnssdFactory(dnssdModule, contextProvider))
        }

        /**
         * Returns a new manager on each call, but the logger, Gson, OkHttp client and DNSSD inside
         * it are the component's cached instances; the ApiVersionRequest is new each time and
         * shares the manager's OkHttp client.
         */
        public override fun discoveryManager(): EvlevelDiscoveryManager {
            return EvlevelDiscoveryManager(
                provideLoggerProvider.get(), provideGsonProvider.get(),
                provideOkHttpClientProvider.get(),
                context,
                providesDnssdProvider.get(),
                ApiVersionRequest(
                    provideOkHttpClientProvider.get(),
                    provideDefaultConfigurationProvider.get(),
                    provideGsonProvider.get()
                )
            )
        }

        /**
         * Both fields are assigned before initialize runs, and all providers are set before the
         * object is returned to Builder.build.
         */
        init {
            this.context = context
            this.basicApiVersionModule = basicApiVersionModule
            initialize(
                loggerModule, gsonModule, okHttpModule, defaultConfigurationModule, dnssdModule,
                securityModule, context, logsEnabled, appName
            )
        }
    }

    /**
     * Modules left unset are created with their no-argument constructor; context, allowInsecure and appName must be set,
     * or build throws IllegalStateException.
     */
    class Builder {
        private var loggerModule: LoggerModule? = null
        private var gsonModule: GsonModule? = null
        private var basicApiVersionModule: BasicApiVersionModule? = null
        private var securityModule: SecurityModule? = null
        private var context: Context? = null
        private var allowInsecure: Boolean? = null
        private var appName: String? = null

        fun loggerModule(module: LoggerModule) = apply { loggerModule = module }

        fun gsonModule(module: GsonModule) = apply { gsonModule = module }

        fun evlevelOsApiModule(module: BasicApiVersionModule) = apply { basicApiVersionModule = module }

        fun securityModule(module: SecurityModule) = apply { securityModule = module }

        fun context(context: Context) = apply { this.context = context }

        // Bound as the log flag of the discovery client
        fun allowInsecure(allowInsecure: Boolean) = apply { this.allowInsecure = allowInsecure }

        fun appName(appName: String) = apply { this.appName = appName }

        /**
         * The OkHttp, default configuration and DNSSD modules have no setters and are always
         * created fresh. The checkNotNull calls run left to right, so with both context and
         * appName missing the exception says "context must be set".
         */
        fun build(): DiscoveryManagerComponent = DiscoveryManagerComponentImpl(
            loggerModule ?: LoggerModule(), gsonModule ?: GsonModule(), BasicOkHttpModule(), DefaultConfigurationModule(),
            DnssdModule(), basicApiVersionModule ?: BasicApiVersionModule(), securityModule ?: SecurityModule(),
            checkNotNull(context) { "context must be set" }, checkNotNull(allowInsecure) { "allowInsecure must be set" },
            checkNotNull(appName) { "appName must be set" }
        )
    }

    companion object {
        /**
         * Returns a fresh Builder with nothing set.
         */
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
