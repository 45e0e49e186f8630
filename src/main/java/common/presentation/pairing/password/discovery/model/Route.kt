/*
 * Lists the two destinations the box discovery screen can navigate to.
 */
package common.presentation.pairing.password.discovery.model

enum class Route {
    PASSWORD_AUTHORIZATION,
    NOT_FOUND
}
