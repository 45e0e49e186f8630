/*
 * Holds the navigation arguments of the WireGuard configuration screen and rebuilds them from a
 * Bundle. boxId and resultKey are required: a missing key and a stored null both throw
 * IllegalArgumentException. vpnConfId is optional.
 */
package downloadapp.presentation.vpn.client.configuration.wireguard.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class WireguardConfigFragmentArgs(val boxId: String, val resultKey: String, val vpnConfId: String?) : NavArgs {
  @Suppress("CyclomaticComplexMethod", "LongMethod")
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WireguardConfigFragmentArgs {
      // The class loader is set on the bundle before any values are read from it.
      bundle.setClassLoader(WireguardConfigFragmentArgs::class.java.classLoader)
      val __boxId : String?
      if (bundle.containsKey("boxId")) {
        __boxId = bundle.getString("boxId")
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
      // An absent key and a key stored with a null value both end as null, so callers cannot tell
      // them apart.
      val __vpnConfId : String?
      if (bundle.containsKey("vpnConfId")) {
        __vpnConfId = bundle.getString("vpnConfId")
      } else {
__vpnConfId  = null
      }
      return WireguardConfigFragmentArgs(__boxId, __resultKey, __vpnConfId)
    }
  }
}
