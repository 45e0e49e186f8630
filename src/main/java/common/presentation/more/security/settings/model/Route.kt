/*
 * Destinations the security settings screen can go to, including leaving it.
 */
package common.presentation.more.security.settings.model

enum class Route {
    PIN_CREATION,
    ONBOARDING,
    BIO_AUTH,
    QUIT,
}
