/*
 * Wraps a Retrofit call that returns a raw ResponseBody so that download results reach an
 * FbxCallback through mainThreadHandler instead of a Retrofit Callback. enqueue(FbxCallback)
 * stores the callback and then calls process. process enqueues the inner call and sends each
 * response one of three ways: the body goes to onSuccess, an ApiException goes to handleApiError,
 * and any other exception goes to notifyFailure. The successful body is kept so that cancel can
 * close it. Retrofit's own enqueue and execute overloads throw, so callers must use the
 * FbxCallback overload.
 */
package fr.evlevel.android.fbxosapi.core.call

import com.google.gson.JsonSyntaxException
import fr.evlevel.android.fbxosapi.api.entity.CommonResponse
import fr.evlevel.android.fbxosapi.core.error.ApiException
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * [Call] wrapper for downloads, delivering the raw [ResponseBody]
 */
class FbxDownloadCall : BaseCall,
        retrofit2.Call<ResponseBody> {

    /** Inner retrofit call */
    private val retrofitCall: Call<ResponseBody>

    /** Callback */
    private var callback: FbxCallback<ResponseBody>? = null

    /** Command response body, used for close connection */
    private var responseBody: ResponseBody? = null

    internal constructor(retrofitCall: Call<ResponseBody>) : super() {
        this.retrofitCall = retrofitCall
    }

    /**
     * Clones the inner Retrofit call, because a Retrofit Call can run only once, and keeps the
     * same callback; responseBody is not copied, so the copy has no body to close.
     */
    internal constructor(cloned: FbxDownloadCall) : super(cloned) {
        retrofitCall = cloned.retrofitCall.clone()
        callback = cloned.callback
    }

    override fun cloneForRetry(): BaseCall {
        return FbxDownloadCall(this)
    }

    override fun process() {
        retrofitCall.enqueue(object : Callback<ResponseBody?> {
            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                // Throwables that are not Exceptions, such as Errors, are wrapped because
                // notifyFailure accepts only Exception.
                if (t is Exception) notifyFailure(t) else notifyFailure(Exception(t))
            }

            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                // A non-2xx response with an error body is parsed by parseErrorBody into an
                // ApiException; if parsing throws JsonSyntaxException, that exception itself
                // becomes the error; a non-2xx response without a body becomes "Unknown error". A
                // 2xx response yields null, which means success.
                val error = if (!response.isSuccessful) {
                    response.errorBody()?.let {
                        try {
                            val code = response.raw().code
                            val message = response.raw().message
                            val apiError: CommonResponse<*> = parseErrorBody(code, message, it)
                            ApiException(apiError)
                        } catch (e: JsonSyntaxException) {
                            e
                        }
                    } ?: Exception("Unknown error")
                } else {
                    null
                }

                when {
                    error == null -> {
                        val body = response.body()
                        // The body is stored before it is delivered so that a later cancel can
                        // close the stream; when a 2xx response has a null body, no callback is
                        // invoked.
                        responseBody = body
                        body?.let {
                            logger.v(TAG, "Notify success")
                            callback?.let {
                                // Posted to mainThreadHandler, so onSuccess runs after onResponse
                                // returns, not inside Retrofit's callback.
                                mainThreadHandler.post { it.onSuccess(body) }
                            }
                        }
                    }
                    error is ApiException -> {
                        // API-level errors go to handleApiError instead of straight to the
                        // callback.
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

    override fun clone(): Call<ResponseBody> {
        return FbxDownloadCall(this)
    }

    /**
     * Registers the callback that receives the download result, then starts the call.
     */
    fun enqueue(callback: FbxCallback<ResponseBody>) {
        this.callback = callback
        process()
    }

    override fun enqueue(callback: Callback<ResponseBody>) {
        // Results must arrive through an FbxCallback, so the Retrofit Callback overload is
        // refused.
        throw UnsupportedOperationException("Do not call retrofit enqueue method !")
    }

    override fun isExecuted(): Boolean {
        return retrofitCall.isExecuted
    }

    override fun cancel() {
        retrofitCall.cancel()
        // Also closes any body already delivered on success, releasing its connection.
        responseBody?.close()
    }

    override fun isCanceled(): Boolean {
        return retrofitCall.isCanceled
    }

    /**
     * Blocked like Retrofit's enqueue: the call runs through the factory, which handles its errors.
     */
    override fun execute(): Response<ResponseBody> {
        throw UnsupportedOperationException("Do not call retrofit execute method !")
    }

    override fun timeout(): Timeout = retrofitCall.timeout()

    override fun notifyFailure(e: Exception) {
        logger.nfe(TAG, "Error (${e.message})", e)
        // The failure is logged even when no callback is set; in that case nothing is delivered.
        mainThreadHandler.post {
            callback?.onFailure(e)
        }
    }

    private companion object {
        private const val TAG = "FbxCall"
    }
}
