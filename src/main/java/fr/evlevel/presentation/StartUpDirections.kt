/*
 * Builds the navigation request for the global router action, carrying one isFromLauncher flag
 * that defaults to false in both the data class and the factory.
 */
package fr.evlevel.presentation

import android.os.Bundle

import androidx.navigation.NavDirections

import fr.evlevel.download.R

public class StartUpDirections private constructor() {
  public data class ActionGlobalRouter(
    public val isFromLauncher: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_router

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The flag is always written explicitly, so a caller that omits it still stores false.
        result.putBoolean("isFromLauncher", this.isFromLauncher)
        return result
      }
  }

  public companion object {
    public fun actionGlobalRouter(isFromLauncher: Boolean = false): NavDirections =
        ActionGlobalRouter(isFromLauncher)
  }
}
