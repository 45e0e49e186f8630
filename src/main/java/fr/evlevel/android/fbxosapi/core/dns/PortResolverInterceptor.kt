/*
 * Retries a call on a port found through DNS when the first attempt fails to connect or times out.
 * intercept sends the request on the cached configuration.resolvedPort if set, otherwise
 * unchanged. A ConnectException or SocketTimeoutException hands off to handleError, which reads
 * the SRV record of configuration.apiDomain, proceeds once more on the found port, and caches that
 * port only after this retry returns.
 */
package fr.evlevel.android.fbxosapi.core.dns

import android.util.Log

import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.utils.FbxLogger

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import org.minidns.dnsmessage.DnsMessage
import org.minidns.hla.DnssecResolverApi

class PortResolverInterceptor(val configuration: FbxConfiguration, val logger: FbxLogger, val logs: Boolean): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            configuration.resolvedPort?.let {
                chain.proceed(request.withPort(it))
            } ?: chain.proceed(request)
        } catch (e: ConnectException) {
            handleError(chain, request)
        } catch (e: SocketTimeoutException) {
            handleError(chain, request)
        }
    }

    fun handleError(chain: Interceptor.Chain, request: Request): Response {
        // Look up the HTTPS port through the domain's SRV record
        val configured = (configuration.apiDomain)?.let { apiDomain ->
            if (logs) {
                logger.d(TAG, "Resolve port for domain $apiDomain")
            }
            val name = "_https._tcp.$apiDomain"
            val port = try {
                // Only a NO_ERROR reply is used, and only the port of its first answer; any other
                // response code or an empty answer gives null.
                DnssecResolverApi.INSTANCE.resolveSrv(name).takeIf {
                    it.responseCode == DnsMessage.RESPONSE_CODE.NO_ERROR
                }?.answers?.firstOrNull()?.port
            } catch (e: IOException) {
                Log.w("DnsResolver", e.message.toString())
                null
            }
            if (logs) {
                logger.d(TAG, "Resolved port : $port")
            }
            // A zero port counts as unresolved, so the retry goes out on the request's own port.
            port?.takeIf { it > 0 }
        }

        val response = chain.proceed(configured?.let { request.withPort(it) } ?: request)

        // Reached only when the retry did not throw, so a failing retry leaves the cached port as
        // it was.
        configured?.let {
            configuration.resolvedPort = it
        }

        return response
    }

    companion object {
        private const val TAG = "PortResolverInterceptor"

        fun Request.withPort(port: Int): Request {
            return newBuilder().url(url.newBuilder().port(port).build()).build()
        }
    }
}
