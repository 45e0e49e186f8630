/*
 * Rebuilds the help screen arguments from a bundle. It requires a non-null resultKey string and
 * throws IllegalArgumentException when that key is missing or holds null.
 */
package common.presentation.more.security.help.ui

import android.os.Bundle
import androidx.navigation.NavArgs

public data class AuthenticationHelpFragmentArgs(
  public val resultKey: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AuthenticationHelpFragmentArgs {
      bundle.setClassLoader(AuthenticationHelpFragmentArgs::class.java.classLoader)
      val __resultKey : String?
      if (bundle.containsKey("resultKey")) {
        __resultKey = bundle.getString("resultKey")
        // A key that is present but holds null is rejected separately from an absent key, and each
        // case has its own message.
        if (__resultKey == null) {
          throw IllegalArgumentException("Argument \"resultKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue")
      }
      return AuthenticationHelpFragmentArgs(__resultKey)
    }
  }
}
