/*
 * Sends a password-reset request, then polls its track status every second until the status
 * settles. The PasswordReset is reported to the callback only when the status is granted. enqueue
 * stores the callback and hands this call to factory instead of running process itself. process
 * sends the first request and, on success, starts trackPasswordReset, whose pending branch
 * schedules itself again through mainThreadHandler. Errors on the first request follow the usual
 * ApiException or failure split, while poll failures go straight to the callback. cancel clears
 * pending posts on mainThreadHandler, which stops the poll loop, and then cancels the inner
 * Retrofit call.
 */
package fr.evlevel.android.fbxosapi.core.call

import fr.evlevel.android.fbxosapi.api.ErrorCode
import fr.evlevel.android.fbxosapi.api.entity.CommonResponse
import fr.evlevel.android.fbxosapi.api.entity.PasswordReset
import fr.evlevel.android.fbxosapi.api.entity.PasswordResetStatus
import fr.evlevel.android.fbxosapi.core.error.ApiException
import fr.evlevel.download.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * [FbxCall] requesting a password reset, then polling its status until it is granted or refused
 */
class FbxPasswordResetCall : FbxCall<PasswordReset> {

    internal constructor(retrofitCall: Call<CommonResponse<PasswordReset>>) : super(retrofitCall)

    // A retry copies the injected collaborators and clones the Retrofit call
    internal constructor(cloned: FbxPasswordResetCall) : super(cloned)

    override fun process() {
        retrofitCall.enqueue(object : Callback<CommonResponse<PasswordReset>> {
            override fun onFailure(call: Call<CommonResponse<PasswordReset>>, t: Throwable) {
                if (!isCanceled()) {
                    if (t is Exception) notifyFailure(t) else notifyFailure(Exception(t))
                }
            }

            override fun onResponse(call: Call<CommonResponse<PasswordReset>>, response: Response<CommonResponse<PasswordReset>>) {
                val error = getError(response)

                when {
                    error == null -> {
                        // Polling starts only when the envelope has a result, and that result's
                        // trackId identifies the reset to poll.
                        response.body()?.result?.let { result ->
                            trackPasswordReset(result, callback!!)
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

    override fun enqueue(callback: FbxCallback<PasswordReset>) {
        this.callback = callback
        // Goes through factory instead of calling process directly, so this call is run the way
        // the factory runs its calls.
        factory.enqueue(this)
    }

    private fun trackPasswordReset(passwordReset: PasswordReset, callback: FbxCallback<PasswordReset>) {
        // Checked on every round, so once the call is cancelled no further status request is sent.
        if (!isCanceled()) {
            api.get().trackPasswordReset(trackId = passwordReset.trackId).enqueue(object : FbxCallback<PasswordResetStatus> {
                override fun onFailure(e: Exception) {
                    // Poll failures bypass notifyFailure, so they are not logged by this class.
                    callback.onFailure(e)
                }
                override fun onSuccess(data: PasswordResetStatus) {
                    val status = data.status
                    if (status == null) {
                        // A missing status is reported as an ApiException with code "unknown" and
                        // an empty message.
                        callback.onFailure(ApiException("unknown", ""))
                        return
                    }
                    when (status) {
                        PasswordResetStatus.Status.pending -> {
                            // Polls again after 1000 ms; for example, three pending answers
                            // followed by granted give success about three seconds after the first
                            // poll.
                            mainThreadHandler.postDelayed({ trackPasswordReset(passwordReset, callback) }, 1000L)
                        }
                        PasswordResetStatus.Status.granted -> {
                            notifySuccess(passwordReset)
                        }
                        PasswordResetStatus.Status.denied -> {
                            // A denied reset is reported with ErrorCode.password_reset_denied and
                            // a localised message.
                            notifyFailure(ApiException(ErrorCode.password_reset_denied, context.get().getString(R.string.error_password_reset_denied_manually)))
                        }
                        PasswordResetStatus.Status.unknown,
                        PasswordResetStatus.Status.timeout -> {
                            // Unknown and timeout use the status name as the error code, with the
                            // same message string as denied.
                            notifyFailure(ApiException(status.name, context.get().getString(R.string.error_password_reset_denied_manually)))
                        }
                    }
                }
            })
        }
    }

    /**
     * Clone this call
     */
    override fun clone(): FbxCall<PasswordReset> {
        return FbxPasswordResetCall(this)
    }

    override fun cancel() {
        // Passing null removes every pending post on this handler, including a scheduled poll, so
        // the loop cannot start again.
        mainThreadHandler.removeCallbacksAndMessages(null)
        logger.v(javaClass.simpleName, "Cancel call ${retrofitCall.request().url}")
        retrofitCall.cancel()
    }
}
