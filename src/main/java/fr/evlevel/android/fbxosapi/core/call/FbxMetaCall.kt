/*
 * Wraps a Retrofit call whose body is a CommonMetaResponse envelope and passes only its data field
 * to an FbxCallback. process enqueues the inner call and splits each outcome into three paths:
 * non-null data goes to notifySuccess, an ApiException goes to handleApiError, and any other
 * exception goes to notifyFailure. Both notify methods post to mainThreadHandler, and both do
 * nothing when callback is null. callback is protected and is never set in this class, so it must
 * be assigned before process runs for any result to arrive. Subclasses can override notifySuccess
 * and clone, and cloneForRetry goes through clone.
 */
package fr.evlevel.android.fbxosapi.core.call

import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import fr.evlevel.android.fbxosapi.api.entity.CommonMetaResponse
import fr.evlevel.android.fbxosapi.api.entity.CommonResponse
import fr.evlevel.android.fbxosapi.api.entity.Session
import fr.evlevel.android.fbxosapi.core.error.ApiException
import java.io.InputStreamReader
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * [Call] wrapper for requests answered with a [CommonMetaResponse]
 */
open class FbxMetaCall<T> : BaseCall, Call<CommonMetaResponse<T>> {

    /** Inner retrofit call */
    protected val retrofitCall: Call<CommonMetaResponse<T>>

    /** Callback */
    @Suppress("MemberVisibilityCanBePrivate")
    protected var callback: FbxCallback<T>? = null

    internal constructor(retrofitCall: Call<CommonMetaResponse<T>>) : super() {
        this.retrofitCall = retrofitCall
    }

    /**
     * Protected so that subclass copy constructors can reuse it; the inner call is cloned because
     * a Retrofit Call runs only once.
     */
    protected constructor(cloned: FbxMetaCall<T>) : super(cloned) {
        retrofitCall = cloned.retrofitCall.clone()
        callback = cloned.callback
    }

    override fun cloneForRetry(): BaseCall {
        // Goes through clone so that a subclass such as FbxPaginatedCall gets retry copies of its
        // own class.
        return clone()
    }

    override fun process() {
        retrofitCall.enqueue(object : Callback<CommonMetaResponse<T>?> {
            override fun onFailure(call: Call<CommonMetaResponse<T>?>, t: Throwable) {
                // Cancelling makes Retrofit report a failure; the check drops it so that a cancel
                // does not reach the callback as an error.
                if (!isCanceled()) {
                    if (t is Exception) notifyFailure(t) else notifyFailure(Exception(t))
                }
            }

            override fun onResponse(call: Call<CommonMetaResponse<T>?>, response: Response<CommonMetaResponse<T>?>) {
                val body = response.body()

                // For non-2xx responses, a 403 error body is parsed as CommonResponse<Session> and
                // any other error body as CommonMetaResponse<T>, both wrapped in ApiException; a
                // JsonSyntaxException becomes the error itself, and a missing body becomes
                // "Unknown error". For 2xx responses, a null body gives ApiException("empty"), a
                // body with error set gives ApiException(body), and anything else gives null. For
                // example, an HTTP 200 whose envelope has error set is still handled as an API
                // error.
                val error = if (!response.isSuccessful) {
                    response.errorBody()?.let {
                        try {
                            when (response.raw().code) {
                                403 -> {
                                    // The anonymous TypeToken subclass keeps the generic envelope
                                    // type that Gson needs to deserialize the body.
                                    val type: Type = object : TypeToken<CommonResponse<Session>>() {}.type
                                    ApiException(gson.get().fromJson<CommonResponse<Session>>(InputStreamReader(it.source().inputStream()), type))
                                }
                                else -> {
                                    val type: Type = object : TypeToken<CommonMetaResponse<T>>() {}.type
                                    ApiException(gson.get().fromJson<CommonMetaResponse<T>>(InputStreamReader(it.source().inputStream()), type))
                                }
                            }
                        } catch (e: JsonSyntaxException) {
                            e
                        }
                    } ?: Exception("Unknown error")
                } else
                // Empty response
                    if (body == null)
                        ApiException("empty", "Empty response")
                // Unsuccessful response
                    else if (body.error != null)
                        ApiException(body)
                    else
                        null

                when {
                    error == null -> {
                        val data = body?.data
                        // A successful envelope with null data notifies nothing.
                        if (data != null) {
                            notifySuccess(data)
                        }
                    }
                    error is ApiException -> {
                        handleApiError(error)
                    }
                    else -> notifyFailure(error)
                }
            }
        })
    }

    /**
     * @return the request
     */
    override fun request(): Request {
        return retrofitCall.request()
    }

    /**
     * Clone this call
     */
    public override fun clone(): FbxMetaCall<T> {
        return FbxMetaCall(this)
    }

    override fun enqueue(callback: Callback<CommonMetaResponse<T>?>) {
        throw UnsupportedOperationException("Do not call retrofit enqueue method !")
    }

    override fun isExecuted(): Boolean {
        return retrofitCall.isExecuted
    }

    public override fun cancel() {
        // Only the inner call is cancelled; the failure that follows is filtered out by the
        // isCanceled check in onFailure.
        logger.v(javaClass.simpleName, "Cancel call")
        retrofitCall.cancel()
    }

    override fun isCanceled(): Boolean {
        return retrofitCall.isCanceled
    }

    /**
     * Blocked like Retrofit's enqueue: the call runs through the factory, which handles its errors.
     */
    override fun execute(): Response<CommonMetaResponse<T>> {
        throw UnsupportedOperationException("Do not call retrofit execute method !")
    }

    override fun timeout(): Timeout = retrofitCall.timeout()

    override fun notifyFailure(e: Exception) {
        logger.nfe(javaClass.simpleName, message = "Error (${e.message})", t = e)
        // Logs the failing request URL so the error can be traced to its endpoint.
        logger.d(javaClass.simpleName, "---- Error details : " + retrofitCall.request().url)
        callback?.let {
            mainThreadHandler.post { it.onFailure(e) }
        }
    }

    /**
     * Open so that subclasses can act on the data before calling super to deliver it.
     */
    open fun notifySuccess(data: T) {
        logger.v(javaClass.simpleName, "Notify success")
        callback?.let {
            mainThreadHandler.post { it.onSuccess(data) }
        }
    }
}
