/*
 * Provides the authentication operations for a box: reading permissions, choosing the
 * authorization state, registering the app, requesting permissions, and creating, changing,
 * resetting and checking passwords. Each method first builds a BoxInfo from the configuration
 * stored for the boxId, then uses its api client. Calls run either through exec() inside suspend
 * functions or through enqueue, with callbacks bridged into coroutines by
 * suspendCancellableCoroutine. State is shared through preferences: the authorize methods save the
 * configuration, and requestPermission writes a per-box "boxNeverLoggedIn" flag that
 * getAuthorizationState reads.
 */
package common.data.box.repository

import android.content.Context
import android.os.Build
import common.data.box.mapper.PasswordQualityMapper
import common.data.box.mapper.RequestPermissionMapper
import common.data.boxstore.mapper.PermissionToDomainMapper
import common.data.boxstore.repository.FbxConfigurationRepository
import common.domain.box.model.AuthorizationState
import common.domain.box.model.PasswordChangeResult
import common.domain.box.model.PasswordCreateResult
import common.domain.box.model.PasswordLoginResult
import common.domain.box.model.PasswordQuality
import common.domain.box.model.PasswordReset
import common.domain.box.model.Permissions
import common.domain.box.repository.AuthenticationRepository
import fr.evlevel.android.fbxosapi.FbxConfiguration
import fr.evlevel.android.fbxosapi.api.EvlevelOsApi
import fr.evlevel.android.fbxosapi.api.entity.Authorization
import fr.evlevel.android.fbxosapi.api.entity.Login
import fr.evlevel.android.fbxosapi.api.requestdata.AuthorizeData
import fr.evlevel.android.fbxosapi.api.requestdata.InitPasswordData
import fr.evlevel.android.fbxosapi.api.requestdata.PasswordChangeData
import fr.evlevel.android.fbxosapi.api.requestdata.RequestPermissionsData
import fr.evlevel.android.fbxosapi.core.call.FbxCallback
import fr.evlevel.android.fbxosapi.service.EvlevelOsService
import fr.evlevel.android.fbxosapi.utils.Utils
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Keeps no state of its own beyond context and preferences; every method rebuilds BoxInfo, so each
 * call sees the configuration as last saved.
 */
class AuthenticationRepositoryImpl(
    private val context: Context,
    private val preferences: FbxConfigurationRepository
) : AuthenticationRepository {

    /**
     * Pairs an api client with the configuration it was built from, so a method can write results
     * into that config and persist it afterwards.
     */
    private data class BoxInfo(
        val api: EvlevelOsApi,
        val config: FbxConfiguration
    ) {

        /**
         * Each call takes the box's cached configuration, the one the library's calls use, so a
         * BoxInfo's config holds the session token and passwordSet of the latest login; changes to
         * it persist only through preferences.save.
         */
        class Creator(private val preferences: FbxConfigurationRepository) : (String) -> BoxInfo {

            override fun invoke(boxId: String): BoxInfo {
                val config = preferences.loadBoxConfiguration(boxId)
                val api = EvlevelOsService.get(config)
                return BoxInfo(api, config)
            }
        }
    }

    /**
     * Called as a function, boxInfoCreator(boxId), at the start of every repository method.
     */
    private val boxInfoCreator = BoxInfo.Creator(preferences)

    /**
     * Entries the mapper turns into null are dropped; if two entries map to the same domain
     * permission, toMap keeps the later one.
     */
    override suspend fun getPermission(boxId: String): Map<Permissions, Boolean> {
        val info = boxInfoCreator(boxId)
        val permission = info.api.getPermissions().exec()
        return permission
            .entries
            .mapNotNull { (type, permission) -> PermissionToDomainMapper(type, permission) }
            .toMap()
    }

    override fun getAuthorizationState(boxId: String): AuthorizationState {

        val boxSettings = boxInfoCreator(boxId)

        // Only an explicit false gives INIT_PWD; a null passwordSet is treated like a set
        // password.
        return if (boxSettings.config.passwordSet != false) {
            val boxPreferences = preferences.getBoxPreferences(boxId)
            // The flag is true only after requestPermission computed a response, giving UPDATE; an
            // absent or false flag gives CONNECT.
            val lastBoxLoggedIn = boxPreferences.getBoolean("boxNeverLoggedIn", false)
            if (lastBoxLoggedIn) {
                AuthorizationState.UPDATE
            } else {
                AuthorizationState.CONNECT
            }
        } else {
            AuthorizationState.INIT_PWD
        }
    }

    /**
     * On success the method saves info.config, so whatever the tracked call wrote into that cached
     * configuration is persisted; a failure is rethrown to the suspended caller.
     */
    override suspend fun authorize(boxId: String, appId: String, appName: String) {
        suspendCancellableCoroutine<Unit> { continuation ->
            val info = boxInfoCreator(boxId)
            val model = Build.MODEL
            val args = AuthorizeData(context, appId, appName, model)
            val call = info.api.authorizeTracked(args)
            call.enqueue(object : FbxCallback<Authorization> {
                override fun onSuccess(result: Authorization) {
                    preferences.save(info.config)
                    continuation.resume(Unit)
                }

                override fun onFailure(e: Exception) {
                    continuation.resumeWithException(e)
                }
            })
            // Cancelling the coroutine also cancels the pending call.
            continuation.invokeOnCancellation { call.cancel() }
        }
    }

    /**
     * The salt from the login call is prepended to the password and hashed with SHA-1. For salt
     * "ab" and password "pw", the hex digest of "abpw" is sent with the token request.
     */
    override suspend fun authorize(boxId: String, appId: String, appName: String, password: String, version: String) {
        val info = boxInfoCreator(boxId)
        val login: Login = info.api.login().exec()
        val challenge = login.passwordSalt + password
        val shaInstance = MessageDigest.getInstance("SHA-1")
        // Kotlin's toByteArray() with no argument encodes as UTF-8, the same bytes
        // requestPermission hashes.
        val challengeBytes = challenge.toByteArray()
        shaInstance.update(challengeBytes, 0, challengeBytes.size)
        val challengeHashedStr = Utils.toHexaString(shaInstance.digest())

        val model = Build.MODEL

        val args = AuthorizeData(context, appId, appName, model, version, challengeHashedStr)
        val authorization: Authorization = info.api.requestAuthorizationToken(args).exec()
        // A missing token throws before the config is changed, so nothing is saved.
        val token = authorization.appToken ?: throw Exception("No token !")

        // The token is only durable after save; the next BoxInfo built for this box loads it back.
        info.config.appToken = token
        preferences.save(info.config)
    }

    override suspend fun requestPermission(
        boxId: String,
        password: String,
        permissions: ArrayList<Permissions>
    ): PasswordLoginResult {
        // success becomes true only when an HMAC response could be computed.
        var success = false
        val info = boxInfoCreator(boxId)
        info.api.getPermissions().exec()
        val token = info.config.sessionToken
        var response: String? = null
        // Without a salt or a session token no response is built, no permissions are requested,
        // and the stored flag becomes false.
        if (info.config.passwordSalt != null && token != null) {
            // HMAC-SHA1 keyed with the salted password hash, over the session-based challenge
            val response1 = "BS>@45D7=.0&$token%3]4vXy24"
            val challengePwd = info.config.passwordSalt + password
            var challengePwdHashed: String? = null
            try {
                val bytesChallPwd = challengePwd.toByteArray(Charset.forName("UTF-8"))
                val shaInstance = MessageDigest.getInstance("SHA-1")
                shaInstance.update(bytesChallPwd, 0, bytesChallPwd.size)
                val challengeHash = shaInstance.digest()
                challengePwdHashed = Utils.toHexaString(challengeHash)
                // The HMAC key is the hex string of the salted SHA-1 digest as UTF-8 bytes, not
                // the raw digest bytes.
                response =
                    Utils.getHmacSha1(challengePwdHashed.toByteArray(Charsets.UTF_8), response1.toByteArray(Charsets.UTF_8))
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: InvalidKeyException) {
                e.printStackTrace()
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
        if (response != null) {
            // success is set before the request and does not depend on what requestPermissions
            // returns.
            success = true
            info.api.requestPermissions(RequestPermissionsData(response, permissions.map { RequestPermissionMapper(it) })).exec()
        }
        // getAuthorizationState reads this flag to choose between UPDATE and CONNECT.
        preferences.getBoxPreferences(boxId).edit().putBoolean("boxNeverLoggedIn", success).apply()
        return PasswordLoginResult(loggedIn = success)
    }

    /**
     * The reply is not read; an empty PasswordChangeResult is returned once exec() completes.
     */
    override suspend fun changePassword(boxId: String, oldPassword: String, newPassword: String): PasswordChangeResult {
        val info = boxInfoCreator(boxId)
        info.api.changePassword(PasswordChangeData(oldPassword, newPassword)).exec()
        return PasswordChangeResult()
    }

    override suspend fun createPassword(boxId: String, password: String): PasswordCreateResult {
        val info = boxInfoCreator(boxId)
        // Like changePassword, the result carries nothing from the box's reply.
        info.api.initPassword(InitPasswordData(password)).exec()
        return PasswordCreateResult()
    }

    override suspend fun askPasswordReset(boxId: String): PasswordReset {
        val info = boxInfoCreator(boxId)
        // getPermissions runs to completion before the tracked reset request is enqueued.
        info.api.getPermissions().exec()
        return suspendCancellableCoroutine { continuation ->
            val call = info.api.askPasswordResetTracked()
            call.enqueue(object : FbxCallback<fr.evlevel.android.fbxosapi.api.entity.PasswordReset> {
                override fun onSuccess(result: fr.evlevel.android.fbxosapi.api.entity.PasswordReset) {
                    // Only the token is copied from the library's PasswordReset entity into the
                    // domain model.
                    continuation.resume(PasswordReset(result.token))
                }

                override fun onFailure(e: Exception) {
                    continuation.resumeWithException(e)
                }
            })
            continuation.invokeOnCancellation { call.cancel() }
        }
    }

    /**
     * The mapper also receives whether the password is empty, alongside the box's detailed quality
     * result.
     */
    override suspend fun checkPasswordQuality(boxId: String, password: String): PasswordQuality {
        val info = boxInfoCreator(boxId)
        return info.api.checkPasswordQualityDetailed(password)
            .exec()
            .let { PasswordQualityMapper(it, password.isEmpty()) }
    }
}
