/*
 * Holds the shared plumbing for calls run through FbxCallAdapterFactory: the injected
 * collaborators, a main-thread Handler and the error path. Subclasses implement process to start
 * the network request, notifyFailure to report errors and cloneForRetry to make a fresh copy. When
 * a request fails with an ApiException, handleApiError first offers its error body to the factory,
 * which may keep the call pending. Otherwise the error goes through errorMapper and then
 * notifyFailure. parseErrorBody turns a non-success HTTP response into a CommonResponse that an
 * ApiException can wrap.
 */
package fr.evlevel.android.fbxosapi.core.call

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dagger.Lazy

import fr.evlevel.android.fbxosapi.api.ErrorCode
import fr.evlevel.android.fbxosapi.api.EvlevelOsApi
import fr.evlevel.android.fbxosapi.api.entity.CommonResponse
import fr.evlevel.android.fbxosapi.api.entity.Session
import fr.evlevel.android.fbxosapi.core.error.ApiException
import fr.evlevel.android.fbxosapi.utils.FbxErrorMapper
import fr.evlevel.android.fbxosapi.utils.FbxLogger

import java.io.InputStreamReader

import okhttp3.ResponseBody

abstract class BaseCall {

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread; subclasses also use
     * it for callback delivery and delayed polling.
     */
    protected val mainThreadHandler = Handler(Looper.getMainLooper())

    /**
     * Like the fields below, this must be assigned before enqueue or handleApiError, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var factory: FbxCallAdapterFactory

    lateinit var logger: FbxLogger
    lateinit var errorMapper: FbxErrorMapper
    lateinit var gson: Lazy<Gson>
    lateinit var api: Lazy<EvlevelOsApi>
    lateinit var context: Lazy<Context>

    /**
     * Copies each collaborator reference, so a clone shares the same factory, logger, mapper and
     * lazy providers; all six fields of cloned must already be set.
     */
    constructor(cloned: BaseCall) {
        factory = cloned.factory
        logger = cloned.logger
        errorMapper = cloned.errorMapper
        gson = cloned.gson
        api = cloned.api
        context = cloned.context
    }


    /**
     * Leaves every lateinit field unset; whoever creates the call must assign them afterwards.
     */
    protected constructor()

    internal abstract fun process()

    internal abstract fun notifyFailure(e: Exception)

    internal abstract fun cloneForRetry(): BaseCall

    internal fun handleApiError(apiException: ApiException) {
        val errorBody = apiException.errorBody
        if (errorBody != null) {
            // The factory may hold this call back while a resolver handles the error
            val errorShouldBeBlocking = factory.handleError(this, errorBody)
            // Returning here reports nothing to the caller for now, and the outcome is left to the
            // factory.
            if (errorShouldBeBlocking) {
                return
            }
        }

        val mappedException = errorMapper.invoke(apiException)
        // A null result means the mapper had no translation, so the raw ApiException is logged and
        // passed on unchanged.
        if (mappedException == null) {
            logger.nfe(javaClass.simpleName, "Unhandled exception ApiException: ${apiException.localizedMessage}", apiException)
            notifyFailure(apiException)
        } else {
            notifyFailure(mappedException)
        }
    }

    /**
     * A 403 body is parsed with a Session result type. A 504 skips the body and builds a failed
     * response with service_down and the HTTP message. Any other code is parsed as an untyped
     * CommonResponse. Gson may throw JsonSyntaxException on a malformed body.
     */
    internal fun parseErrorBody(code: Int, message: String, errorBody: ResponseBody): CommonResponse<*> {
        return when (code) {
            403 -> gson.get().fromJson<CommonResponse<Session>>(InputStreamReader(errorBody.source().inputStream()), object : TypeToken<CommonResponse<Session>>() {}.type)
            504 -> CommonResponse(false, message, ErrorCode.service_down, null, Unit)
            else -> gson.get().fromJson<CommonResponse<*>>(InputStreamReader(errorBody.source().inputStream()), object : TypeToken<CommonResponse<*>>() {}.type)
        }
    }
}
