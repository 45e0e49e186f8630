package fr.evlevel.android.fbxosapi.di

import android.content.Context

import androidx.constraintlayout.widget.R

import com.github.druk.dnssd.DNSSD
import com.google.firebase.crashlytics.internal.Logger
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
     * Object graph for discovery. Every lateinit provider is assigned in initialize, which runs
     * from init, so all are set before discoveryManager can be called.
     */
    class DiscoveryManagerComponentImpl(
        loggerModule: LoggerModule,
        gsonModule: GsonModule,
        okHttpModule: Logger,
        defaultConfigurationModule: R.styleable,
        dnssdModule: androidx.coordinatorlayout.R.styleable,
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

        lateinit var provideLoggerProvider: Provider<FbxLogger>

        lateinit var provideGsonProvider: Provider<Gson>

        lateinit var contextProvider: InstanceFactory<Context>

        lateinit var provideDefaultConfigurationProvider: Provider<FbxConfiguration>

        lateinit var appNameProvider: InstanceFactory<String>

        lateinit var provideOkHttpClientProvider: Provider<OkHttpClient>

        lateinit var providesDnssdProvider: Provider<DNSSD>

        private fun initialize(
            loggerModule: LoggerModule, gsonModule: GsonModule, okHttpModule: Logger,
            defaultConfigurationModule: R.styleable,
            dnssdModule: androidx.coordinatorlayout.R.styleable,
            securityModule: SecurityModule, context: Context, logsEnabled: Boolean, appName: String
        ) {
            this.provideLoggerProvider = DoubleCheck.provider(
                LoggerModule_ProvideLoggerFactory(
                    loggerModule
                )
            )
            this.provideGsonProvider =
                DoubleCheck.provider(GsonModule_ProvideGsonFactory(gsonModule))
            // Constructor values are wrapped as providers whose get always returns that same
            // instance.
            this.contextProvider = InstanceFactory.create(context) as InstanceFactory<Context>
            this.provideDefaultConfigurationProvider = DoubleCheck.provider(
                DefaultConfigurationModule_ProvideDefaultConfigurationFactory(
                    defaultConfigurationModule
                )
            )
            this.appNameProvider = InstanceFactory.create(appName) as InstanceFactory<String>
            val logsProvider = InstanceFactory.create(logsEnabled) as InstanceFactory<Boolean>
            // Not wrapped in DoubleCheck, so this adds no caching of its own.
            val getCustomCertificateAuthoritiesProvider =
                SecurityModule_GetCustomCertificateAuthoritiesFactory(securityModule)
            // Must come after the context, configuration, logger and app name providers it reads
            // have been assigned; reading an unassigned lateinit property throws.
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
            // DnssdModule_ProvidesDnssdFactory builds a new DNSSDBindable on every get, so the
            // DoubleCheck keeps a single instance for this component.
            this.providesDnssdProvider =
                DoubleCheck.provider(DnssdModule_ProvidesDnssdFactory(dnssdModule, contextProvider))
        }

        /**
         * Builds a new manager and ApiVersionRequest on each call, but the logger, Gson, OkHttp
         * client and DNSSD come from cached providers. Both the manager and the request therefore
         * use the same client.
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

        init {
            this.context = context
            this.basicApiVersionModule = basicApiVersionModule
            initialize(
                loggerModule, gsonModule, okHttpModule, defaultConfigurationModule, dnssdModule,
                securityModule, context, logsEnabled, appName
            )
        }
    }
}
