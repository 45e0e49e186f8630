/*
 * Builds the OkHttpClient used for image downloads. It calls createClient with the same kinds of
 * inputs as the general client factory, then derives a copy that adds ImageRotationInterceptor.
 * Here CacheInfo comes from an InstanceFactory and is stored as a plain Provider.
 */
package fr.evlevel.android.fbxosapi.di

import android.content.Context

import dagger.internal.InstanceFactory

import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.core.image.ImageRotationInterceptor
import fr.evlevel.android.fbxosapi.core.network.CacheInfo
import fr.evlevel.android.fbxosapi.service.OkHttpClientFactory
import fr.evlevel.android.fbxosapi.utils.FbxLogger

import javax.inject.Provider

import okhttp3.OkHttpClient

class OkHttpModule_ProvidePicassoClientFactory(
    @JvmField val module: OkHttpModule,
    @JvmField val contextProvider: Provider<Context>,
    @JvmField val configurationProvider: Provider<FbxConfiguration>,
    cacheProvider: InstanceFactory<CacheInfo>,
    @JvmField val loggerProvider: Provider<FbxLogger>,
    @JvmField val appNameProvider: Provider<String>,
    @JvmField val logsProvider: Provider<Boolean>,
    @JvmField val customCaProvider: Provider<Array<String>>
) : Provider<OkHttpClient> {

    @JvmField
    val cacheProvider: Provider<CacheInfo> = cacheProvider

    /**
     * Each call creates a base client with createClient and returns a derived client built from
     * it.
     */
    override fun get(): OkHttpClient {
        val context: Context = contextProvider.get()
        val configuration: FbxConfiguration = configurationProvider.get()
        val cacheInfo: CacheInfo = cacheProvider.get()
        val logger: FbxLogger = loggerProvider.get()
        val appName: String = appNameProvider.get()
        val logs: Boolean = logsProvider.get()
        val customCertificateAuthorities: Array<String> = customCaProvider.get()
        val client: OkHttpClient = OkHttpClientFactory.createClient(context, configuration, cacheInfo.size,
                cacheInfo.name, logs, logger, appName, customCertificateAuthorities)
        // newBuilder shares the base client's connection pool and dispatcher. The added
        // application interceptor runs after any interceptors that createClient already installed.
        return client.newBuilder()
            .addInterceptor(ImageRotationInterceptor())
            .build()
    }
}
