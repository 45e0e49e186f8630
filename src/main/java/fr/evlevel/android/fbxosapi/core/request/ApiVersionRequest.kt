/*
 * Fetches the box's api_version document over HTTP and parses it into an ApiVersion with Gson. The
 * blocking OkHttp call runs on the IO dispatcher inside a suspend function. The session token is
 * added as an auth header only when the configuration holds one.
 */
package fr.evlevel.android.fbxosapi.core.request

import com.google.gson.Gson
import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.api.entity.ApiVersion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class ApiVersionRequest(
    private val httpClient: OkHttpClient,
    private val configuration: FbxConfiguration,
    private val gson: Gson,
) {

    suspend fun getApiConfiguration(): ApiVersion {
        return withContext(Dispatchers.IO) {
            val request = Request.Builder().apply {
                // The path is appended with no separator, so evlevelUrl must end with a slash.
                url("${configuration.evlevelUrl}api_version")
                get()
                configuration.sessionToken?.let { token ->
                    addHeader("X-Fbx-App-Auth", token)
                }
            }.build()
            // use closes the response on both the success and the exception path.
            httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw Exception(response.message)

                gson.fromJson(response.body?.charStream(), ApiVersion::class.java)
            }
        }
    }
}
