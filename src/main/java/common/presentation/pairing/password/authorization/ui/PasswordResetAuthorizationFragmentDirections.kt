package common.presentation.pairing.password.authorization.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import common.presentation.pairing.password.prompt.model.PasswordAction

import fr.evlevel.download.R

import java.io.Serializable

/**
 * Holds the action from the authorization screen to the password prompt and packs its values into
 * the Bundle the navigation library passes on.
 */
class PasswordResetAuthorizationFragmentDirections private constructor() {
  data class ActionPasswordAuthorizeToPasswordPrompt(
    public val boxId: String,
    public val passwordAction: PasswordAction
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_passwordAuthorize_to_passwordPrompt

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("boxId", this.boxId)
        // PasswordAction is checked at runtime, Parcelable first and then Serializable, so a type
        // implementing both is stored as Parcelable; if it implements neither, reading arguments
        // throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(PasswordAction::class.java)) {
          result.putParcelable("passwordAction", this.passwordAction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PasswordAction::class.java)) {
          result.putSerializable("passwordAction", this.passwordAction as Serializable)
        } else {
          throw UnsupportedOperationException(PasswordAction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
