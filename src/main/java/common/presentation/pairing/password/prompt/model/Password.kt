/*
 * Models the prompt's mode as a sealed tree: clone, login (connect or update), or new password
 * (first or reset).
 */
package common.presentation.pairing.password.prompt.model

data class Password(
  val state: State,
  val needQualityCheck: Boolean,
  val newPassword: String?
) {
  sealed class State {
    object Clone : State()
    sealed class Login : State() {
      object CONNECT : Login()
      object UPDATE : Login()
    }

    sealed class New : State() {
      object FIRST : New()
      /**
       * RESET is a plain class, so two instances with the same token are not equal.
       */
      class RESET(val token: String): New()
    }
  }
}
