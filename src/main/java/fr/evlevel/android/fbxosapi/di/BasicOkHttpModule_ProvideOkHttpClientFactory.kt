/*
 * Supplies the discovery graph's OkHttpClient: get pulls the context, configuration, logger, app
 * name, log flag and custom certificate authorities from their providers and hands them to
 * OkHttpClientFactory.createClient with the fixed cache name "discoveryCache".
 */
package fr.evlevel.android.fbxosapi.di

import android.content.Context

import dagger.internal.InstanceFactory

import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.service.OkHttpClientFactory
import fr.evlevel.android.fbxosapi.utils.FbxLogger

import javax.inject.Provider

import okhttp3.OkHttpClient

class BasicOkHttpModule_ProvideOkHttpClientFactory(
    @JvmField val module: BasicOkHttpModule,
    @JvmField val contextProvider: Provider<Context>,
    @JvmField val configurationProvider: Provider<FbxConfiguration>,
    @JvmField val loggerProvider: Provider<FbxLogger>,
    @JvmField val appNameProvider: Provider<String>,
    @JvmField val logsProvider: InstanceFactory<Boolean>,
    @JvmField val customCaProvider: SecurityModule_GetCustomCertificateAuthoritiesFactory
) : Provider<OkHttpClient> {
    /**
     * Builds a new client on each call; the discovery component wraps this factory in DoubleCheck,
     * so it runs once per component.
     */
    override fun get(): OkHttpClient {
        val context = contextProvider.get()
        val configuration = configurationProvider.get()
        val logger = loggerProvider.get()
        val appName = appNameProvider.get()
        val logs = logsProvider.get()
        val customCa = customCaProvider.get()
        return OkHttpClientFactory.createClient(context, configuration, 1, "discoveryCache",
                logs, logger, appName, customCa)
    }
}
