/*
 * Builds the navigation actions that leave the password prompt. The companion functions are the
 * only way in, and each returns a NavDirections holding one action id. Only the reset action
 * carries data: a boxId placed in the arguments bundle. The other three use plain action-only
 * directions with empty arguments.
 */
package common.presentation.pairing.password.prompt.ui

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import fr.evlevel.download.R

class PasswordFragmentDirections private constructor() {
  private data class ActionPasswordPromptToPasswordReset(
    public val boxId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_passwordPrompt_to_passwordReset

    /**
     * Each read builds a fresh Bundle from boxId, so callers cannot change the stored value
     * through it.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The reset destination has to read the value under this same "boxId" key.
        result.putString("boxId", this.boxId)
        return result
      }
  }

  public companion object {
    public fun actionPasswordPromptToPasswordResetConfirmation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_passwordPrompt_to_passwordResetConfirmation)

    public fun actionPasswordPromptToPasswordReset(boxId: String): NavDirections =
        ActionPasswordPromptToPasswordReset(boxId)

    public fun actionPasswordPromptToPasswordResetNotAvailable(): NavDirections =
        ActionOnlyNavDirections(R.id.action_passwordPrompt_to_passwordResetNotAvailable)

    public fun actionPasswordPromptToPasswordHelp(): NavDirections =
        ActionOnlyNavDirections(R.id.action_passwordPrompt_to_passwordHelp)
  }
}
