/*
 * An OkHttp interceptor that rewrites the version number in a request's /api/vN/ path to the
 * configured apiVersion. It does this only when the request carries a non-empty
 * X-Fbx-App-Force-Api-Version header and a version is configured. Any other request is forwarded
 * unchanged, and the header stays on the forwarded request.
 */
package fr.evlevel.android.fbxosapi.core.request

import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.utils.FbxLogger
import okhttp3.Interceptor
import okhttp3.Response

class ForceApiVersionInterceptor(
    private val configuration: FbxConfiguration,
    private val logger: FbxLogger,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val url = request.url
        logger.v(TAG, "Original url : $url")
        val forceApiHeader = request.headers["X-Fbx-App-Force-Api-Version"]
        if (!forceApiHeader.isNullOrEmpty() && configuration.apiVersion != null) {
            val currentUrl = request.url
            val forcedUrl = currentUrl.newBuilder().apply {
                // Replace the version number in "/api/vN/" with the configured one
                val forcedApiPath =
                    "(?<=/api/v)\\d+(?=/)".toRegex()
                        .replace(
                            currentUrl.encodedPath,
                            configuration.apiVersion.toString()
                        )
                encodedPath(forcedApiPath)
            }.build()
            logger.v(TAG, "Forced api version url : $forcedUrl")
            request = request.newBuilder().url(forcedUrl).build()
        }
        return chain.proceed(request)
    }

    companion object {
        private const val TAG = "ForceApiVersionInterceptor"
    }
}
