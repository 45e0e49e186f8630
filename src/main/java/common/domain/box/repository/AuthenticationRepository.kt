package common.domain.box.repository

import common.domain.box.model.AuthorizationState
import common.domain.box.model.PasswordChangeResult
import common.domain.box.model.PasswordCreateResult
import common.domain.box.model.PasswordLoginResult
import common.domain.box.model.PasswordQuality
import common.domain.box.model.PasswordReset
import common.domain.box.model.Permissions

interface AuthenticationRepository {
	fun getAuthorizationState(boxId: BoxId): AuthorizationState
	suspend fun createPassword(boxId: BoxId, password: String): PasswordCreateResult
	suspend fun checkPasswordQuality(boxId: BoxId, password: String): PasswordQuality
	suspend fun authorize(boxId: BoxId, appId: AppId, appName: String)
	/**
	 * This overload gets the app token at once with the admin password; the shorter one waits for
	 * the user to accept the app on the box.
	 */
	suspend fun authorize(boxId: BoxId, appId: AppId, appName: String, password: String, version: String)
	suspend fun changePassword(boxId: BoxId, oldPassword: String, newPassword: String): PasswordChangeResult
	suspend fun askPasswordReset(boxId: BoxId): PasswordReset
	/**
	 * Answers the box's login challenge with the admin password and asks for the given permissions.
	 */
	suspend fun requestPermission(boxId: BoxId, password: String, permissions: ArrayList<Permissions>): PasswordLoginResult
	suspend fun getPermission(boxId: BoxId): Map<Permissions, Boolean>
}
