/*
 * Builds the navigation requests the box list screen can issue: to a box's settings, to the
 * password prompt, or to pairing. Each request pairs an action id with a name-keyed argument
 * Bundle, and the companion's factory functions wrap them in plain calls.
 */
package common.presentation.boxlist.list.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import common.presentation.pairing.password.prompt.model.PasswordAction
import fr.evlevel.download.R
import java.io.Serializable

/**
 * The private constructor means this class is never created; it only groups the request types and
 * the companion factories.
 */
class BoxListFragmentDirections private constructor() {
  data class ActionBoxListToBoxSettings(
    public val boxId: String,
    public val resultKey: String = "x-box-list-fragment-settings-result",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_boxList_to_boxSettings

    /**
     * A new Bundle is built on each read, so changes made to a returned Bundle do not show in
     * later reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("boxId", this.boxId)
        result.putString("resultKey", this.resultKey)
        return result
      }
  }

  data class ActionBoxListToPassword(
    public val boxId: String,
    public val passwordAction: PasswordAction,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_boxList_to_password

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("boxId", this.boxId)
        // The PasswordAction type itself decides the storage: Parcelable is checked before
        // Serializable, and a type that is neither makes every read of arguments throw.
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

  public companion object {
    /**
     * Accepts only the Clone kind of PasswordAction, although the request class takes any
     * PasswordAction.
     */
    public fun actionBoxListToPassword(boxId: String, passwordAction: PasswordAction.Clone):
        NavDirections = ActionBoxListToPassword(boxId, passwordAction)

    public fun actionBoxListToBoxSettings(boxId: String, resultKey: String =
        "x-box-list-fragment-settings-result"): NavDirections = ActionBoxListToBoxSettings(boxId,
        resultKey)

    /**
     * Adds a box: opens pairing from the list.
     */
    public fun actionBoxListToPairing(): NavDirections =
        ActionOnlyNavDirections(R.id.action_boxList_to_pairing)
  }
}
