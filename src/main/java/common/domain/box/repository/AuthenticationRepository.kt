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
	suspend fun authorize(boxId: BoxId, userName: UserName, password: String)
	/**
	 * This overload also sends an app token and app id; the shorter one sends credentials only.
	 */
	suspend fun authorize(boxId: BoxId, userName: UserName, password: String, appToken: AppToken, appId: AppId)
	suspend fun changePassword(boxId: BoxId, oldPassword: String, newPassword: String): PasswordChangeResult
	/**
	 * Keyed by login alone; every other call here takes a box id.
	 */
	suspend fun askPasswordReset(login: UserName): PasswordReset
	/**
	 * appId is a plain String here, not AppId as in authorize.
	 */
	suspend fun requestPermission(boxId: BoxId, appId: String, permissions: ArrayList<Permissions>): PasswordLoginResult
	suspend fun getPermission(boxId: BoxId): Map<Permissions, Boolean>
}
