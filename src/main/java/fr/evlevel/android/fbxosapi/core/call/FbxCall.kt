/*
 * Wraps a Retrofit call that returns CommonResponse. Results go either to an FbxCallback on the
 * main thread or to a suspended coroutine. enqueue stores the callback and hands the call to the
 * factory, while exec stores a continuation and calls process directly. process sends the request,
 * and getError decides whether the response counts as a failure. Successes reach notifySuccess;
 * failures reach notifyFailure, directly or through handleApiError. Retrofit's own enqueue and
 * execute throw, so every request has to take one of these two paths.
 */
package fr.evlevel.android.fbxosapi.core.call

import com.google.gson.JsonSyntaxException

import fr.evlevel.android.fbxosapi.api.entity.CommonResponse
import fr.evlevel.android.fbxosapi.core.error.ApiException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Request

import okio.Timeout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class FbxCall<T> : BaseCall, Call<CommonResponse<T>> {

    /**
     * The underlying request. The copy constructor clones it, since a Retrofit call can run only
     * once.
     */
    protected val retrofitCall: Call<CommonResponse<T>>
    protected var callback: FbxCallback<T>? = null
    /**
     * Set only by exec. When non-null, notifySuccess and notifyFailure resume it along with any
     * callback.
     */
    private var coroutineContinuation: CancellableContinuation<T>? = null

    /**
     * The callback and continuation carry over, so a retry copy reports to the same listener or
     * suspended caller as the call it replaces.
     */
    constructor(cloned: FbxCall<T>) : super(cloned) {
        this.retrofitCall = cloned.retrofitCall.clone()
        this.callback = cloned.callback
        this.coroutineContinuation = cloned.coroutineContinuation
    }

    internal constructor(retrofitCall: Call<CommonResponse<T>>) {
        this.retrofitCall = retrofitCall
    }

    final override fun enqueue(callback: Callback<CommonResponse<T>>) {
        throw UnsupportedOperationException("Do not call retrofit enqueue method !")
    }

    open fun enqueue(callback: FbxCallback<T>) {
        this.callback = callback
        factory.enqueue(this)
    }

    public override fun clone(): FbxCall<T> = FbxCall(this)

    /**
     * Delegated to the Retrofit call, so a clone made for a retry starts neither cancelled nor
     * executed.
     */
    final override fun isCanceled(): Boolean = retrofitCall.isCanceled

    final override fun isExecuted(): Boolean = retrofitCall.isExecuted

    /**
     * Blocked like Retrofit's enqueue: the call runs through the factory, which handles its errors.
     */
    final override fun execute(): Response<CommonResponse<T>> {
        throw UnsupportedOperationException("Do not call retrofit execute method !")
    }

    final override fun timeout(): Timeout = retrofitCall.timeout()

    final override fun request(): Request = retrofitCall.request()

    override fun cancel() {
        logger.v("FbxCall", "Cancel call ${retrofitCall.request().url}")
        retrofitCall.cancel()
        // Cancelling the continuation makes a suspended exec throw CancellationException in its
        // caller.
        coroutineContinuation?.cancel(null)
    }

    /**
     * Retries reuse clone, so a subclass that overrides clone also controls its retry copies.
     */
    override fun cloneForRetry(): FbxCall<T> = clone()

    override fun process() {
        retrofitCall.enqueue(object : retrofit2.Callback<CommonResponse<T>> {
            override fun onResponse(call: Call<CommonResponse<T>>, response: Response<CommonResponse<T>>) {
                val error = getError(response)
                if (error == null) {
                    response.body()?.let { body ->
                        notifySuccess(body.result as T)
                    } ?: coroutineContinuation?.resumeWithException(Exception("Request Response body shouldn't be null"))
                } else {
                    if (error is ApiException) {
                        handleApiError(error)
                    } else {
                        notifyFailure(error)
                    }
                }
            }

            override fun onFailure(call: Call<CommonResponse<T>>, t: Throwable) {
                if (!isCanceled()) {
                    if (t is Exception) {
                        notifyFailure(t)
                    } else {
                        notifyFailure(Exception(t))
                    }
                }
            }
        })
    }

    /**
     * Returns null only for an HTTP success whose body has success = true. A 200 with
     * success=false gives ApiException(body), and a 200 with no body gives an "empty"
     * ApiException. A 403 with a JSON error body gives an ApiException wrapping the parsed
     * response. A non-success response with no error body gives a plain Exception, and an
     * unparsable error body returns the JsonSyntaxException itself.
     */
    fun getError(response: Response<CommonResponse<T>>): Exception? {
        return if (response.isSuccessful) {
            val commonResponse = response.body()
            if (commonResponse != null) {
                if (!commonResponse.success) {
                    ApiException(commonResponse)
                } else {
                    null
                }
            } else {
                ApiException("empty", "Empty response")
            }
        } else {
            try {
                // The return inside the argument leaves getError at once when errorBody is null.
                ApiException(parseErrorBody(response.raw().code, response.raw().message, response.errorBody() ?: return Exception("Unknown error")))
            } catch (e: JsonSyntaxException) {
                e
            }
        }
    }

    /**
     * Either sink may be absent: the callback is posted to the main thread if set, and the
     * continuation is resumed if exec set one.
     */
    final override fun notifyFailure(t: Exception) {
        logger.d("FbxCall", "---- Error details : ${request().url}")
        callback?.let {
            mainThreadHandler.post { it.onFailure(t) }
        }
        coroutineContinuation?.resumeWithException(t)
    }

    fun notifySuccess(result: T) {
        logger.v("FbxCall", "Notify success")
        callback?.let {
            mainThreadHandler.post { it.onSuccess(result) }
        }
        coroutineContinuation?.resume(result)
    }

    /**
     * Goes around the factory: process runs directly, and the coroutine stays suspended until
     * notifySuccess or notifyFailure resumes it.
     */
    suspend fun exec(): T = suspendCancellableCoroutine { continuation ->
        coroutineContinuation = continuation
        process()
    }
}
