/*
 * A closed set of password flows, where only the reset case carries a token.
 */
package common.domain.box.model

sealed class PasswordAction {
	object Create : PasswordAction()
	object Login : PasswordAction()
	class Reset(val token: String) : PasswordAction()
}
