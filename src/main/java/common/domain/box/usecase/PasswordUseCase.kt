/*
 * Runs a box's password flows against the authentication repository: creating, logging in with,
 * resetting and rating a password, and authorizing a shared box. After a password is created, or
 * after a change succeeds, login is called with that password, and login requests the stored
 * permission list from the box. A BadLoginException during login becomes a false
 * PasswordLoginResult, and any other exception reaches the caller. Shared box authorization turns
 * every exception into a false result instead.
 */
package common.domain.box.usecase

import android.util.Log

import common.data.box.repository.AuthenticationRepositoryImpl
import common.data.boxstore.repository.BoxRepositoryImpl
import common.domain.box.model.AuthorizationState
import common.domain.box.model.BoxClonePasswordResult
import common.domain.box.model.PasswordAction
import common.domain.box.model.PasswordChangeResult
import common.domain.box.model.PasswordCreateResult
import common.domain.box.model.PasswordLoginResult
import common.domain.box.model.PasswordQuality
import common.domain.box.model.PasswordResult
import common.domain.box.model.Permissions
import common.domain.box.repository.AuthenticationRepository
import common.domain.box.repository.BoxRepository
import common.domain.error.model.BadLoginException

import kotlinx.coroutines.coroutineScope

class PasswordUseCase(
    repository: AuthenticationRepositoryImpl,
    requiredPermissions: ArrayList<Permissions>,
    boxRepository: BoxRepositoryImpl
) {
    val repository: AuthenticationRepository = repository
    /**
     * Sent unchanged with every permission request, both from shared box authorization and from
     * login.
     */
    private val requiredPermissions: ArrayList<Permissions> = requiredPermissions
    private val boxRepository: BoxRepository = boxRepository

    suspend fun authorizeSharedBox(
        boxId: String,
        appName: String,
        appVersion: String,
        password: String,
        token: String
    ): PasswordResult {
        return try {
            coroutineScope {
                // Refresh the box's API version before authorizing
                boxRepository.refreshApiVersion(boxId)
                // Authorize runs before the permission request, and both must finish without
                // throwing before the box is read back, stored and made the current box.
                repository.authorize(boxId, token, appName, password, appVersion)
                repository.requestPermission(boxId, password, requiredPermissions)
                val clone = boxRepository.getBox(boxId)
                boxRepository.putBox(clone)
                boxRepository.setCurrentBox(clone)
                BoxClonePasswordResult(true)
            }

        } catch (e: Exception) {
            // Any failure in the steps above, including a wrong password, is logged and reported
            // as a false result rather than thrown.
            Log.w("PasswordUseCase", "Authorization error", e)
            BoxClonePasswordResult(false)
        }
    }

    suspend fun changePassword(
        boxId: String,
        password: String,
        token: String
    ): PasswordChangeResult {
        val result: PasswordChangeResult = repository.changePassword(boxId, password, token)
        if (result.isSuccess) {
            // The login result is discarded and the change result is returned, but an exception
            // from login other than a bad login still propagates.
            login(boxId, password)
        }
        return result
    }

    suspend fun login(boxId: String, password: String): PasswordResult {
        return try {
            coroutineScope {
                repository.requestPermission(boxId, password, requiredPermissions)
            }
        } catch (exception: Exception) {
            // Only a bad password is mapped to a false result; every other exception is rethrown
            // unchanged.
            if (exception is BadLoginException) {
                Log.w("PasswordUseCase", "Login error", exception)
                PasswordLoginResult(false)
            } else {
                throw exception
            }
        }
    }

    suspend fun sendPassword(
        boxId: String,
        action: PasswordAction,
        password: String
    ): PasswordResult {
        return when (action) {
            PasswordAction.Create -> {
                val result: PasswordCreateResult = repository.createPassword(boxId, password)
                // Login runs whether or not creation succeeded, and the caller gets the creation
                // result, not the login result.
                login(boxId, password)
                return result
            }

            PasswordAction.Login -> {
                login(boxId, password)
            }

            is PasswordAction.Reset -> {
                // A reset carries its own token, which authorizes the password change.
                changePassword(boxId, password, action.token)
            }
        }
    }

    fun getAuthorizationState(boxId: String): AuthorizationState = repository.getAuthorizationState(boxId)

    /**
     * The box rates a new password (length, complexity, diversity); a password only typed to log
     * in is not rated, it is fine as soon as it is not empty.
     */
    suspend fun checkPasswordQuality(boxId: String, password: String, needQualityCheck: Boolean): PasswordQuality =
        if (needQualityCheck) {
            repository.checkPasswordQuality(boxId, password)
        } else {
            PasswordQuality(emptyMap(), password.isNotEmpty())
        }
}
