/*
 * Holds the two required string arguments of the type picker and rebuilds them from a Bundle.
 * fromBundle checks boxId first and then resultKey. It throws IllegalArgumentException when either
 * key is missing or holds null, so any instance it returns has both fields set.
 */
package downloadapp.presentation.vpn.client.configuration.type.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class VpnClientTypeFragmentArgs(
  val boxId: String,
  val resultKey: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VpnClientTypeFragmentArgs {
      bundle.setClassLoader(VpnClientTypeFragmentArgs::class.java.classLoader)
      val __boxId : String?
      if (bundle.containsKey("boxId")) {
        __boxId = bundle.getString("boxId")
        // A key that is present but holds null gets its own error message, separate from the
        // message for a missing key.
        if (__boxId == null) {
          throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
      }
      val __resultKey : String?
      if (bundle.containsKey("resultKey")) {
        __resultKey = bundle.getString("resultKey")
        if (__resultKey == null) {
          throw IllegalArgumentException("Argument \"resultKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue")
      }
      return VpnClientTypeFragmentArgs(__boxId, __resultKey)
    }
  }
}
