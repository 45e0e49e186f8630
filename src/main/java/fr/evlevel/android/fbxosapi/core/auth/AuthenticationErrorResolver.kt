/*
 * Recovers from a failed API call by opening a new session. When the error response's result is a
 * Session, its challenge and the configuration's app token build the request passed to
 * openSession. On success, the new session token, password salt and password flag are written into
 * the shared configuration. They are saved when a preference cache is attached, and the callback
 * is then told the error is resolved. A missing app token, a failed open-session call or a
 * response whose result is not a Session all end in setFailure.
 */
package fr.evlevel.android.fbxosapi.core.auth

import android.content.Context

import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.api.ErrorCode
import fr.evlevel.android.fbxosapi.api.EvlevelOsApi
import fr.evlevel.android.fbxosapi.api.entity.CommonResponse
import fr.evlevel.android.fbxosapi.api.entity.Session
import fr.evlevel.android.fbxosapi.api.requestdata.AuthenticationData
import fr.evlevel.android.fbxosapi.core.call.BaseCall
import fr.evlevel.android.fbxosapi.core.call.FbxCallback
import fr.evlevel.android.fbxosapi.core.error.ApiException
import fr.evlevel.android.fbxosapi.core.error.FbxErrorResolver
import fr.evlevel.android.fbxosapi.utils.FbxLogger

class AuthenticationErrorResolver(
        val api: EvlevelOsApi,
        val logger: FbxLogger
) : FbxErrorResolver {

    override fun resolveError(
            context: Context,
            call: BaseCall,
            response: CommonResponse<*>,
            configuration: FbxConfiguration,
            resultCb: FbxErrorResolver.Result
    ) {
        val result = response.result
        // Only a Session result supplies the challenge needed to authenticate; any other result is
        // reported through an ApiException built from the whole response.
        if (result is Session) {
            val appToken = configuration.appToken
            // Both null and empty tokens fail at once with invalid_token, so no open-session
            // request is sent.
            if (appToken.isNullOrEmpty()) {
                resultCb.setFailure(ApiException(ErrorCode.invalid_token, "No app token"))
            } else {
                logger.i("AuthenticationErrorResolver", "Start authentication")
                // The challenge comes from the failed response, not from a fresh request, so
                // authentication depends on that response carrying a current challenge.
                val data = AuthenticationData(context, appToken, result.challenge)
                api.openSession(data)
                        .enqueue(object : FbxCallback<Session> {
                            override fun onSuccess(result: Session) {
                                val box = configuration
                                logger.d("", "Authenticated box " + box.evlevelUid)
                                box.sessionToken = result.sessionToken
                                box.passwordSalt = result.passwordSalt
                                // Set before the token is saved, so a configuration reloaded with
                                // that token is given this passwordSet (FbxConfigurationRepository).
                                box.passwordSet = result.passwordSet
                                // Without a preference cache the new session exists only in the
                                // in-memory configuration and is not saved.
                                val prefs = box.preferenceCache
                                if (prefs != null) {
                                    box.saveToPreferences(prefs)
                                }
                                resultCb.setResolved()
                            }

                            override fun onFailure(e: Exception) {
                                logger.e("", "Error", e)
                                resultCb.setFailure(e)
                            }
                        })
            }
        } else {
            resultCb.setFailure(ApiException(response))
        }
    }

    /**
     * Empty body: this resolver does nothing to the request queue.
     */
    override fun blockRequestQueue() {
    }
}
