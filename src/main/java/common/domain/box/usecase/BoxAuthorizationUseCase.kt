package common.domain.box.usecase

import common.domain.box.repository.AuthenticationRepository

/**
 * Use case to authorize an application to access the box REST API.
 */
class BoxAuthorizationUseCase(
	private val authenticationRepository: AuthenticationRepository,
)
