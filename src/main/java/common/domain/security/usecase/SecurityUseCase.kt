/*
 * Builds a Security snapshot from repository reads and passes on the request to turn on biometric
 * login. Each getSecurity call queries the repository again instead of caching.
 */
package common.domain.security.usecase

import common.data.security.repository.BiometricNoOpRepositoryImpl
import common.domain.security.model.Security
import common.domain.security.repository.BiometricAuthenticationRepository

class SecurityUseCase(repository: BiometricNoOpRepositoryImpl) {

    /**
     * Typed as the interface, so only BiometricAuthenticationRepository methods can be reached
     * here.
     */
    val repository: BiometricAuthenticationRepository = repository

    /**
     * Makes three separate repository calls; any availability status other than 1, for example 0
     * or 2, gives isAvailable false.
     */
    fun getSecurity(): Security {
        return Security(
            isEnabled = repository.isSecurityEnabled(),
            biometricAuthentication = Security.BiometricAuthentication(
                // status 1 means biometric authentication can be used
                isAvailable = repository.isBiometricAuthenticationAvailable() == 1,
                isEnabled = repository.isBiometricAuthenticationEnabled()
            )
        )
    }

    fun enableBiometricAuthentication() = repository.enableBiometricAuthentication()
}
