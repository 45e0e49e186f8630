/*
 * Requests app authorization, then polls its status until a final answer arrives. enqueue refuses
 * to start when the configuration already holds an app token; otherwise it goes through the
 * factory like any FbxCall. process sends the authorization request and, on success, starts
 * tracking by trackId through the api. A pending status schedules another tracking request one
 * second later on the main handler, repeating until the status is no longer pending. Granted
 * stores the app token and reports success, while denied, timeout or any other status goes through
 * handleApiError. cancel also clears pending polls from the handler.
 */
package fr.evlevel.android.fbxosapi.core.call

import dagger.Lazy

import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.api.ErrorCode
import fr.evlevel.android.fbxosapi.api.entity.Authorization
import fr.evlevel.android.fbxosapi.api.entity.AuthorizationStatus
import fr.evlevel.android.fbxosapi.api.entity.CommonResponse
import fr.evlevel.android.fbxosapi.core.error.ApiException

import fr.evlevel.download.R

import retrofit2.Call
import retrofit2.Response

class FbxAuthorizationCall : FbxCall<Authorization> {

    /**
     * Read through Lazy.get, both to check for an existing app token before enqueuing and to store
     * the new token once access is granted.
     */
    lateinit var configuration: Lazy<FbxConfiguration>

    /**
     * Copy constructor used by clone; the configuration provider reference is shared with the
     * source call.
     */
    constructor(call: FbxAuthorizationCall) : super(call) {
        this.configuration = call.configuration
    }

    constructor(call: Call<CommonResponse<Authorization>>) : super(call)

    override fun enqueue(callback: FbxCallback<Authorization>) {
        // A token already present ends the call at once: the failure goes straight to the caller
        // on the current thread, without the main handler or the factory.
        if (configuration.get().appToken != null) {
            callback.onFailure(ApiException(ErrorCode.already_authorized, "The FbxConfiguration provided already has an application token"))
            return
        }
        super.enqueue(callback)

    }

    /**
     * Overrides the base clone, so copies, including retry copies, keep the configuration and this
     * polling process.
     */
    public override fun clone(): FbxCall<Authorization> = FbxAuthorizationCall(this)

    override fun cancel() {
        // Drops every runnable this call posted, including queued poll retries and queued success
        // or failure deliveries from notifySuccess and notifyFailure.
        mainThreadHandler.removeCallbacksAndMessages(null)
        logger.v("FbxAuthorizationCall", "Cancel call ${retrofitCall.request().url}")
        retrofitCall.cancel()
    }

    override fun process() {
        retrofitCall.enqueue(object : retrofit2.Callback<CommonResponse<Authorization>> {
            override fun onResponse(call: Call<CommonResponse<Authorization>>, response: Response<CommonResponse<Authorization>>) {
                val error = getError(response)
                if (error == null) {
                    response.body()?.result?.let { authorization ->

                        val callback = callback!!
                        // The callback is captured so the tracking listener can forward failures
                        // to the caller; no polling starts if this call was already cancelled.
                        if (!isCanceled()) {
                            api.get().trackAuthorization(authorization.trackId).enqueue(callback = object : FbxCallback<AuthorizationStatus> {
                                override fun onFailure(t: Exception) {
                                    callback.onFailure(t)
                                }

                                override fun onSuccess(result: AuthorizationStatus) {
                                    when (result.status) {
                                        AuthorizationStatus.Status.pending -> {
                                            // Check the authorization status again in one second
                                            mainThreadHandler.postDelayed({
                                                if (!isCanceled()) {
                                                    // Re-enqueues with this same listener, so each
                                                    // pending answer schedules the next check one second
                                                    // later. The loop ends at a non-pending status, a
                                                    // tracking failure or a cancel.
                                                    api.get().trackAuthorization(authorization.trackId).enqueue(this)
                                                }
                                            }, 1000)
                                        }
                                        AuthorizationStatus.Status.granted -> {
                                            // Stored before notifySuccess, so the configuration
                                            // already holds the token when the success callback
                                            // runs; any later enqueue of an authorization call
                                            // with this configuration then fails at the token
                                            // check.
                                            configuration.get().appToken = authorization.appToken
                                            notifySuccess(authorization)
                                        }
                                        AuthorizationStatus.Status.denied -> {
                                            handleApiError(ApiException(ErrorCode.apps_authorization_denied, context.get().getString(R.string.error_authorization_denied_manually)))
                                        }
                                        AuthorizationStatus.Status.timeout -> {
                                            handleApiError(ApiException(ErrorCode.apps_authorization_timeout, context.get().getString(R.string.error_authorization_denied_timeout)))
                                        }
                                        else -> {
                                            // Any other status is reported with the manual-denial
                                            // message and the code "unknown".
                                            handleApiError(ApiException("unknown", context.get().getString(R.string.error_authorization_denied_manually)))
                                        }
                                    }
                                }
                            })
                        }
                    }
                } else {
                    if (error is ApiException) {
                        handleApiError(error)
                    } else {
                        notifyFailure(error)
                    }
                }
            }

            override fun onFailure(call: Call<CommonResponse<Authorization>>, t: Throwable) {
                // A cancelled request also ends in onFailure; this check keeps a cancellation from
                // being reported as an error.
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
}
