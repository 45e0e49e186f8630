/*
 * Rebuilds the screen's navigation arguments from a Bundle: boxId and resultKey must be present
 * and non-null, while vpnConfId is optional. Reading goes through the static fromBundle, which
 * throws IllegalArgumentException rather than returning a partly filled object.
 */
package downloadapp.presentation.vpn.client.configuration.pptp.main.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class PptpConfigFragmentArgs(
  val boxId: String,
  val resultKey: String,
  val vpnConfId: String? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PptpConfigFragmentArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.setClassLoader(PptpConfigFragmentArgs::class.java.classLoader)
      val __boxId : String
      if (bundle.containsKey("boxId")) {
        __boxId = bundle.getString("boxId") ?:
            throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
      }
      val __resultKey : String
      if (bundle.containsKey("resultKey")) {
        __resultKey = bundle.getString("resultKey") ?:
            throw IllegalArgumentException("Argument \"resultKey\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue")
      }
      // A missing key and a key stored with a null value both end up as null here, unlike the two
      // required arguments.
      val __vpnConfId : String?
      if (bundle.containsKey("vpnConfId")) {
        __vpnConfId = bundle.getString("vpnConfId")
      } else {
        __vpnConfId = null
      }
      return PptpConfigFragmentArgs(__boxId, __resultKey, __vpnConfId)
    }
  }
}
