package common.presentation.more.security.help.model

/**
 * What the security help page explains: the PIN code, and biometrics when the phone has them.
 */
data class AuthenticationHelp(val isBioAuthAvailable: Boolean)
