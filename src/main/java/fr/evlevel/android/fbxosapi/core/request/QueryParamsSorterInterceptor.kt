/*
 * An OkHttp interceptor that rebuilds each request URL with its query parameters in ascending
 * order of name before forwarding it, so ?b=2&a=1 becomes ?a=1&b=2.
 */
package fr.evlevel.android.fbxosapi.core.request

import fr.evlevel.android.fbxosapi.utils.FbxLogger
import okhttp3.Interceptor
import okhttp3.Response

class QueryParamsSorterInterceptor(private val logger: FbxLogger) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val queryParams = request.url.queryParameterNames
        // Plain string ordering is used, so uppercase names sort before lowercase ones.
        val sortedQueryParamsName = queryParams.toList().sorted()
        val url = request.url
        logger.v(TAG, "Original url : $url")

        val sortedUrlBuilder = url.newBuilder()
        sortedUrlBuilder.encodedQuery(null)

        // The names come from a set and queryParameter returns only the first value, so a=1&a=2
        // collapses to a=1.
        sortedQueryParamsName.forEach { paramName ->
            sortedUrlBuilder.addQueryParameter(paramName, url.queryParameter(paramName))
        }

        val sortedUrl = sortedUrlBuilder.build()
        logger.v(TAG, "Sorted url : $sortedUrl")
        val sortedRequest = request.newBuilder().url(sortedUrl).build()

        return chain.proceed(sortedRequest)
    }

    companion object {
        private const val TAG = "QueryParamsSorterInterceptor"
    }
}
