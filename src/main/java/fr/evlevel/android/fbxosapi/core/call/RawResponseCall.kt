/*
 * Wraps a Retrofit call and delivers its response body of type T either to an FbxCallback on the
 * main thread or to a suspended coroutine. It implements Call so it can stand in for the Retrofit
 * call, but enqueue and execute both throw. The request is started by process(), which enqueues
 * the wrapped call. HTTP errors become plain exceptions passed to notifyFailure, while an empty
 * successful body becomes an ApiException handed to handleApiError. Copies made by clone or for
 * retry share the callback and continuation but wrap a fresh clone of the Retrofit call.
 */
package fr.evlevel.android.fbxosapi.core.call

import fr.evlevel.android.fbxosapi.core.error.ApiException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

import okhttp3.Request

import okio.Timeout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class RawResponseCall<T> : BaseCall, Call<T> {

    val retrofitCall: Call<T>
    /**
     * Either, both or neither of these receivers may be set; results go to whichever are non-null.
     */
    var callback: FbxCallback<T>? = null
    var coroutineContinuation: CancellableContinuation<T>? = null

    constructor(rawResponseCall: RawResponseCall<T>) : super(rawResponseCall) {
        // A Retrofit call can be executed only once, so the copy gets a fresh clone of the wrapped
        // call. Callback and continuation are shared so that a retry reports to the same
        // receivers.
        retrofitCall = rawResponseCall.retrofitCall.clone()
        callback = rawResponseCall.callback
        coroutineContinuation = rawResponseCall.coroutineContinuation
    }

    constructor(retrofitCall: Call<T>) {
        this.retrofitCall = retrofitCall
    }

    override fun cancel() {
        logger.v("RawResponseCall", "Cancel call " + retrofitCall.request().url)
        retrofitCall.cancel()
        // Cancelling the continuation as well stops a suspended caller from waiting; onFailure
        // below drops the failure Retrofit reports for the cancelled call.
        coroutineContinuation?.cancel()
    }

    override fun cloneForRetry(): BaseCall {
        return RawResponseCall(this)
    }

    override fun enqueue(callback: Callback<T>) {
        throw(UnsupportedOperationException("Do not call retrofit enqueue method !"))
    }

    override fun isCanceled(): Boolean {
        return retrofitCall.isCanceled
    }

    override fun isExecuted(): Boolean {
        return retrofitCall.isExecuted
    }

    /**
     * Blocked like Retrofit's enqueue: the call runs through the factory, which handles its errors.
     */
    override fun execute(): Response<T> {
        throw UnsupportedOperationException("Do not call retrofit execute method !")
    }

    override fun timeout(): Timeout = retrofitCall.timeout()

    override fun notifyFailure(exception: Exception) {
        logger.nfe("RawResponseCall", "Error (${exception.message})", exception)
        logger.d("RawResponseCall", "---- Error details : " + retrofitCall.request().url)
        // The callback receives the failure posted to the main thread, while the continuation is
        // resumed directly without posting.
        callback?.let {
            mainThreadHandler.post { it.onFailure(exception) }
        }
        coroutineContinuation?.resumeWithException(exception)
    }


    override fun process() {
        retrofitCall.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val isSuccess = response.isSuccessful
                val responseBody = response.body()

                // A successful status with a null body is treated as an API error, so it goes to
                // handleApiError rather than notifyFailure.
                val exception: Exception? = if (isSuccess) {
                    if (responseBody == null) {
                        ApiException("empty", "Empty response")
                    } else {
                        null
                    }
                } else {
                    val rawResponse = response.raw()
                    val code = rawResponse.code.toString()
                    // For example, a 404 with message Not Found becomes the exception text 404:
                    // Not Found.
                    Exception(code + ": " + rawResponse.message)
                }
                if (exception == null) {
                    val responseContinuation = coroutineContinuation
                    if (responseBody != null) {
                        logger.v("RawResponseCall", "Notify success")
                        callback?.let {
                            // Success is delivered the same way as failure: posted to the main
                            // thread for the callback and resumed directly for the continuation.
                            mainThreadHandler.post { it.onSuccess(responseBody) }
                        }
                        responseContinuation?.resume(responseBody)
                    } else {
                        responseContinuation?.resumeWithException(Exception("Request Response body shouldn't be null"))
                    }
                } else if (exception is ApiException) {
                    handleApiError(exception)
                } else {
                    notifyFailure(exception)
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // Failures after cancel() are dropped, since cancel() has already cancelled the
                // continuation.
                if (!isCanceled) {
                    if (t is Exception)
                        notifyFailure(t)
                    else
                        notifyFailure(Exception(t))
                }
            }
        })
    }

    override fun request(): Request {
        return retrofitCall.request()
    }

    /**
     * Returns a new wrapper around a clone of the Retrofit call, sharing the callback and
     * continuation.
     */
    override fun clone(): Call<T> {
        return RawResponseCall(this)
    }
}
