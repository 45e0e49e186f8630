/*
 * Snapshot of whether security is on and whether biometric login is available and enabled.
 */
package common.domain.security.model

data class Security(
    val isEnabled: Boolean,
    val biometricAuthentication: BiometricAuthentication
) {

    data class BiometricAuthentication(
        val isAvailable: Boolean,
        val isEnabled: Boolean
    )
}
