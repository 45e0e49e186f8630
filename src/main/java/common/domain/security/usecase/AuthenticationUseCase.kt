/*
 * Reads the stored PIN and the biometric setting through the repository. The constructor takes the
 * concrete BiometricNoOpRepositoryImpl but keeps it only as the interface type.
 */
package common.domain.security.usecase

import common.data.security.repository.BiometricNoOpRepositoryImpl
import common.domain.security.repository.BiometricAuthenticationRepository
import java.util.concurrent.TimeUnit

class AuthenticationUseCase(repository: BiometricNoOpRepositoryImpl) {

    val repository: BiometricAuthenticationRepository = repository

    companion object {
        /**
         * Ten minutes in milliseconds: TimeUnit converts 10 minutes to 600000.
         */
        val AUTHENTICATION_EXPIRATION_MILLIS: Long = TimeUnit.MINUTES.toMillis(10)
    }

    fun getPinCode(): String = repository.getPinCode()

    fun isBiometricAuthenticationEnabled(): Boolean = repository.isBiometricAuthenticationEnabled()
}
