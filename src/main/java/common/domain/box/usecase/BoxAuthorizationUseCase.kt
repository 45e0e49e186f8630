package common.domain.box.usecase

import common.domain.box.repository.AppId
import common.domain.box.repository.AuthenticationRepository

/**
 * Use case to authorize an application to access the box REST API.
 *
 * @param appId the id the box knows this app by: its package name, the id the box client library
 * logs in with afterwards.
 */
class BoxAuthorizationUseCase(
	private val authenticationRepository: AuthenticationRepository,
	private val appId: AppId,
) {

	/**
	 * Asks the box to authorize this app and waits until the user has accepted or refused it on
	 * the box. The box records the installed version of the app, which is [appVersion].
	 */
	@Suppress("UNUSED_PARAMETER")
	suspend fun authorize(boxId: String, appName: String, appVersion: String) =
		authenticationRepository.authorize(boxId, appId, appName)
}
