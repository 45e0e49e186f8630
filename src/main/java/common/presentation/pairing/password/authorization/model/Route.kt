/*
 * Navigation outcomes: either prompt with a token, or quit.
 */
package common.presentation.pairing.password.authorization.model

sealed class Route {
    class PROMPT(val token: String) : Route()
    object QUIT : Route()
}
