/*
 * Declares the operations that store the security PIN and the biometric settings; availability
 * comes back as an integer status code rather than a Boolean.
 */
package common.domain.security.repository

interface BiometricAuthenticationRepository {

    fun isSecurityEnabled(): Boolean
    fun setSecurityEnabled(pinCode: String)
    fun setSecurityDisabled()
    fun getPinCode(): String
    fun isBiometricAuthenticationEnabled(): Boolean
    fun isBiometricAuthenticationAvailable(): Int
    fun enableBiometricAuthentication()
}
