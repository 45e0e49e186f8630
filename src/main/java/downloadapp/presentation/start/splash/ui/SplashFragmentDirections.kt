/*
 * Describes the navigation action from splash to router, which carries one Boolean flag packed
 * into a Bundle; equality and hashing depend only on that flag.
 */
package downloadapp.presentation.start.splash.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import fr.evlevel.download.R

public object SplashFragmentDirections {
  public class ActionSplashToRouter(
    public val isFromLauncher: Boolean = true,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_splash_to_router

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The destination must read the same "isFromLauncher" key, and a new Bundle is built on
        // every read.
        result.putBoolean("isFromLauncher", this.isFromLauncher)
        return result
      }

    public override fun hashCode(): Int {
      // Gives 1 for true and 0 for false, which matches equals comparing only the flag.
      return if (isFromLauncher) 1 else 0
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionSplashToRouter) return false
      if (this.isFromLauncher != other.isFromLauncher) return false
      return true
    }

    public override fun toString(): String =
        "ActionSplashToRouter(isFromLauncher=$isFromLauncher)"
  }
}
