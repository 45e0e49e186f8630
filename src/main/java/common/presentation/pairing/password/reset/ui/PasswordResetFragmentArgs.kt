/*
 * Holds the screen's one required argument, boxId, and rebuilds it from a navigation Bundle read
 * under the key "boxId".
 */
package common.presentation.pairing.password.reset.ui

import android.os.Bundle
import androidx.navigation.NavArgs

public data class PasswordResetFragmentArgs(
  public val boxId: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PasswordResetFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.setClassLoader(PasswordResetFragmentArgs::class.java.classLoader)
      // A missing key and a stored null both throw IllegalArgumentException, so an instance always
      // carries a non-null boxId.
      val __boxId : String?
      if (bundle.containsKey("boxId")) {
        __boxId = bundle.getString("boxId")
        if (__boxId == null) {
          throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
      }
      return PasswordResetFragmentArgs(__boxId)
    }
  }
}
