/*
 * Navigation targets from the prompt; only Reset carries data, the box ID.
 */
package common.presentation.pairing.password.prompt.model

sealed class Route {
  object Help : Route()
  object Router : Route()
  object ResetNotAvailable : Route()
  object ResetConfirmation : Route()
  data class Reset(val boxId: String) : Route()
}
