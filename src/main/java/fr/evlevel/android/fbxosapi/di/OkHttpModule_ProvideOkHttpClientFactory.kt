/*
 * Supplies the general OkHttpClient by reading seven providers and passing their values to
 * OkHttpClientFactory.createClient. The cache settings arrive as one CacheInfo and are split into
 * size and name. The logging flag and the custom certificate authorities come from concrete
 * factory types, which the constructor stores as plain Providers.
 */
package fr.evlevel.android.fbxosapi.di

import android.content.Context

import dagger.internal.InstanceFactory

import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.core.network.CacheInfo
import fr.evlevel.android.fbxosapi.service.OkHttpClientFactory
import fr.evlevel.android.fbxosapi.utils.FbxLogger

import javax.inject.Provider

import okhttp3.OkHttpClient

class OkHttpModule_ProvideOkHttpClientFactory(
    @JvmField val module: OkHttpModule,
    @JvmField val contextProvider: Provider<Context>,
    @JvmField val configurationProvider: Provider<FbxConfiguration>,
    @JvmField val cacheProvider: Provider<CacheInfo>,
    @JvmField val loggerProvider: Provider<FbxLogger>,
    @JvmField val appNameProvider: Provider<String>,
    logsProvider: InstanceFactory<Boolean>,
    customCaProvider: SecurityModule_GetCustomCertificateAuthoritiesFactory
) : Provider<OkHttpClient> {

    /**
     * This field is typed as Provider<Boolean> so get() relies only on the Provider interface.
     */
    @JvmField
    val logsProvider: Provider<Boolean> = logsProvider

    @JvmField
    val customCaProvider: Provider<Array<String>> = customCaProvider

    override fun get(): OkHttpClient {
        val context: Context = contextProvider.get()
        val configuration: FbxConfiguration = configurationProvider.get()
        val cacheInfo: CacheInfo = cacheProvider.get()
        val logger: FbxLogger = loggerProvider.get()
        val appName: String = appNameProvider.get()
        val logs: Boolean = logsProvider.get()
        val customCertificateAuthorities: Array<String> = customCaProvider.get()
        // The positional order must match the parameters of createClient: cache size before cache
        // name, and logs before logger.
        return OkHttpClientFactory.createClient(context, configuration, cacheInfo.size, cacheInfo.name, logs, logger,
                appName, customCertificateAuthorities)
    }
}
