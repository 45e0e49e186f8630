/*
 * Builds navigation directions from the security settings screen to three destinations:
 * authentication help, biometric activation and PIN creation. Each companion factory returns a
 * data class that pairs a navigation action id with a result key. The key has a default value, and
 * the arguments getter packs it into a Bundle under "resultKey", so the destination can read that
 * key and post its result back under it.
 */
package common.presentation.more.security.settings.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import fr.evlevel.download.R

public class SecuritySettingsFragmentDirections {

  /**
   * These factories take no parameters, so callers always get the default result key; passing a
   * different key requires calling the data class constructor directly.
   */
  public companion object {
    public fun actionSecuritySettingsToAuthenticationHelp(): NavDirections =
        ActionSecuritySettingsToAuthenticationHelp()

    public fun actionSecuritySettingsToBiometricAuthenticationActivation(): NavDirections =
        ActionSecuritySettingsToBiometricAuthenticationActivation()

    public fun actionSecuritySettingsToPinCreation(): NavDirections = ActionSecuritySettingsToPinCreation()
  }

  public data class ActionSecuritySettingsToAuthenticationHelp(
    /**
     * Key for the result returned when you come back to this fragment.
     */
    public val resultKey: String = "x-security-help-result",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_securitySettings_to_authenticationHelp

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments, so changing one returned Bundle does
        // not affect later reads or the directions object itself.
        val result = Bundle()
        result.putString("resultKey", this.resultKey)
        return result
      }
  }

  public data class ActionSecuritySettingsToBiometricAuthenticationActivation(
    /**
     * Key for the result returned when you come back to this fragment.
     */
    public val resultKey: String = "x-security-bio-auth-result",
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_securitySettings_to_biometricAuthenticationActivation

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("resultKey", this.resultKey)
        return result
      }
  }

  public data class ActionSecuritySettingsToPinCreation(
    /**
     * Key for the result returned when you come back to this fragment.
     */
    public val resultKey: String = "x-security-pin-result",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_securitySettings_to_pinCreation

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("resultKey", this.resultKey)
        return result
      }
  }
}
