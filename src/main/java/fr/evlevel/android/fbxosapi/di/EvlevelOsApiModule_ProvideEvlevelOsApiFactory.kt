/*
 * Builds the EvlevelOsApi Retrofit proxy from four injected dependencies. The configuration
 * supplies the base URL, the call adapter factory wraps each call, and the shared OkHttpClient
 * sends requests. CustomConverterFactory is registered before the Gson converter.
 */
package fr.evlevel.android.fbxosapi.di

import com.google.gson.Gson

import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.api.EvlevelOsApi
import fr.evlevel.android.fbxosapi.core.call.FbxCallAdapterFactory
import fr.evlevel.android.fbxosapi.core.parsing.CustomConverterFactory

import javax.inject.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class EvlevelOsApiModule_ProvideEvlevelOsApiFactory(
    @JvmField val module: EvlevelOsApiModule,
    @JvmField val configurationProvider: Provider<FbxConfiguration>,
    @JvmField val callAdapterFactoryProvider: Provider<FbxCallAdapterFactory>,
    @JvmField val gsonProvider: Provider<Gson>,
    @JvmField val httpClientProvider: Provider<OkHttpClient>
) : Provider<EvlevelOsApi> {

    /**
     * Each call to get() makes a new Retrofit instance and API proxy. Nothing is cached here.
     */
    override fun get(): EvlevelOsApi {
        val configuration: FbxConfiguration = configurationProvider.get()
        val callAdapterFactory: FbxCallAdapterFactory = callAdapterFactoryProvider.get()
        val gson: Gson = gsonProvider.get()
        val httpClient: OkHttpClient = httpClientProvider.get()
        return Retrofit.Builder()
            .apply {
                // Retrofit rejects a base URL that is not a valid HTTP URL. When it has path
                // segments, it must end in a slash.
                baseUrl(configuration.apiUrl)
                addCallAdapterFactory(callAdapterFactory)
                // Retrofit tries converter factories in the order they were added.
                // CustomConverterFactory gets first pick of each type, and Gson handles the rest.
                // Swapping them would let Gson claim every type.
                addConverterFactory(CustomConverterFactory())
                addConverterFactory(GsonConverterFactory.create(gson))
                client(httpClient)
            }
            .build()
            .create(EvlevelOsApi::class.java)
    }
}
