/*
 * Routes requests to a local box when the remote one can't be reached. Without the force-local
 * header or flag, a request first gets a one-second connect timeout. On an IOException, the box
 * reached with the default configuration must report the configured uid. Only then is the request
 * resent locally and forceLocal set, keeping later calls on this instance local.
 */
package fr.evlevel.android.fbxosapi.core.error

import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.service.EvlevelOsService

import java.io.IOException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ForceLocalInterceptor(val configuration: FbxConfiguration, val onFailure: (Exception) -> Unit) : Interceptor {
    var forceLocal = false

    override fun intercept(chain: Interceptor.Chain): Response {
        val baseRequest = chain.request()
        val fallbackValue = baseRequest.header("X-Fbx-App-Force-Local")

        // Flagged requests, and all requests once the local fallback was taken, go straight to the local box
        return if (!fallbackValue.isNullOrEmpty() || forceLocal) {
            chain.proceed(baseRequest.localRequest())
        } else {
            try {
                val initialChain = chain.withConnectTimeout(1, TimeUnit.SECONDS)
                initialChain.proceed(baseRequest)
            } catch (e: IOException) {
                // Runs before the uid check, so it is told of every failed remote attempt,
                // including those whose exception is then rethrown.
                onFailure(e)
                if (!checkLocalNetwork()) {
                    throw e
                }
                val response = chain.proceed(baseRequest.localRequest())
                forceLocal = true
                response
            }
        }
    }

    // True when the box reachable on the local network is the configured one
    private fun checkLocalNetwork(): Boolean = runBlocking {
        try {
            val apiVersion = EvlevelOsService.getEvlevelApiConfiguration(FbxConfiguration.defaultConfiguration)
            apiVersion.uid == this@ForceLocalInterceptor.configuration.evlevelUid
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        fun Request.localRequest(): Request {
            val (host, port) = FbxConfiguration.fixedBox("gateway.local-box.example", 443)
            val url = url.newBuilder().host(host).port(port).build()
            return newBuilder().url(url).build()
        }
    }
}
