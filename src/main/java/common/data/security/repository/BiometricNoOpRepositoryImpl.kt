/*
 * Satisfies BiometricAuthenticationRepository with no behaviour at all: every member throws
 * NotImplementedError. An instance can therefore stand in wherever the type is required, but none
 * of its methods may be called.
 */
package common.data.security.repository

import common.domain.security.repository.BiometricAuthenticationRepository

/**
 * Dummy implementation of repository that manages biometry functions.
 */
class BiometricNoOpRepositoryImpl : BiometricAuthenticationRepository {

    /**
     * The return type is Int, yet no value is ever produced, because the call throws before
     * returning.
     */
    override fun isBiometricAuthenticationAvailable(): Int {
        throw NotImplementedError("No operation class implementation")
    }

    override fun isBiometricAuthenticationEnabled(): Boolean {
        throw NotImplementedError("No operation class implementation")
    }

    override fun enableBiometricAuthentication() {
        throw NotImplementedError("No operation class implementation")
    }

    override fun isSecurityEnabled(): Boolean {
        throw NotImplementedError("No operation class implementation")
    }

    override fun getPinCode(): String {
        throw NotImplementedError("No operation class implementation")
    }

    override fun setSecurityEnabled(pinCode: String) {
        throw NotImplementedError("No operation class implementation")
    }

    override fun setSecurityDisabled() {
        throw NotImplementedError("No operation class implementation")
    }
}
