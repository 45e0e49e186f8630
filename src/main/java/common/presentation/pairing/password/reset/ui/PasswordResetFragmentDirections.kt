/*
 * Builds the navigation action from password reset to box discovery. The private action class
 * pairs the action id with a Bundle that carries boxId under the key "boxId".
 */
package common.presentation.pairing.password.reset.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import fr.evlevel.download.R

/**
 * The private constructor means the class is used only through its companion factory.
 */
public class PasswordResetFragmentDirections private constructor() {
  public companion object {
    public fun actionPasswordResetToPasswordBoxDiscovery(boxId: String):
        NavDirections = ActionPasswordResetToPasswordBoxDiscovery(boxId)
  }

  private data class ActionPasswordResetToPasswordBoxDiscovery(
    public val boxId: String,
  ) : NavDirections {
    override val actionId: Int = R.id.action_passwordReset_to_passwordBoxDiscovery

    /**
     * Each read of arguments builds a new Bundle.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("boxId", this.boxId)
        return result
      }
  }
}
