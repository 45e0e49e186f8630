/*
 * Rebuilds the home screen's arguments from a navigation Bundle, requiring a non-null "boxId"
 * string.
 */
package downloadapp.presentation.vpn.client.home.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class VpnClientHomeFragmentArgs(
  val boxId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VpnClientHomeFragmentArgs {
      bundle.setClassLoader(VpnClientHomeFragmentArgs::class.java.classLoader)
      val __boxId : String?
      if (bundle.containsKey("boxId")) {
        __boxId = bundle.getString("boxId")
        if (__boxId == null) {
          throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
      }
      return VpnClientHomeFragmentArgs(__boxId)
    }
  }
}
