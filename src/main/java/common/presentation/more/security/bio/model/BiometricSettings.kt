/*
 * Wraps the single security level carried by biometric settings.
 */
package common.presentation.more.security.bio.model

data class BiometricSettings(
    val securityLevel: SecurityLevel
) {
    enum class SecurityLevel {
        DEVICE_CREDENTIAL,
        WEAK_BIOMETRY,
        STRONG_BIOMETRY
    }
}
