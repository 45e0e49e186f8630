/*
 * OkHttp interceptor that adds an X-Fbx-App-Auth header carrying the configuration's session token
 * to requests whose host equals the configured API domain. A request with a non-empty
 * X-Fbx-App-NoAuth header is treated as unauthenticated, and so is a request to any other host.
 * Such requests go out with every X-Fbx-App-NoAuth header removed. The token is read from the
 * configuration on each request, so a session stored later applies to the next call.
 */
package fr.evlevel.android.fbxosapi.core.auth

import android.text.TextUtils

import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.utils.FbxLogger

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthenticationInterceptor(
        val configuration: FbxConfiguration,
        val logger: FbxLogger,
        val logs: Boolean
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val tag = TAG
        var request = chain.request()
        val logs = logs
        val logger = logger
        if (logs) {
            logger.d(tag, "intercepting request $request")
        }
        var evlevelRequest = request.url.host == configuration.apiDomain
        val url = request.url
        if (logs) {
            logger.d(tag, "request host : " + url.host)
        }
        val headers = request.headers
        if (evlevelRequest) {
            // Any non-empty X-Fbx-App-NoAuth value opts the request out of authentication, even on
            // the API domain.
            evlevelRequest = TextUtils.isEmpty(headers["X-Fbx-App-NoAuth"])
        }
        if (evlevelRequest) {
            val sessionToken = configuration.sessionToken
            // With no token, the request proceeds unchanged instead of failing here.
            if (sessionToken.isNullOrEmpty()) {
                if (logs) {
                    logger.w(tag, "no session token available")
                }
            } else {
                if (logs) {
                    logger.v(tag, "add session token header")
                }
                val builder = request.newBuilder()
                // header() replaces any existing X-Fbx-App-Auth value rather than adding a second
                // one.
                request = builder.header("X-Fbx-App-Auth", sessionToken).build()
            }
        } else {
            if (logs) {
                logger.d(tag, "skip auth")
            }
            // Remove the special no-auth header
            request = request.newBuilder().headers(headers.newBuilder().removeAll("X-Fbx-App-NoAuth").build()).build()
        }
        return chain.proceed(request)
    }

    companion object {

        private val TAG = "AuthenticationInterceptor"
    }
}
