/*
 * Rebuilds the typed arguments for the OpenVPN config screen from a navigation Bundle, and
 * requires all three keys to be present. fromBundle first sets the bundle's class loader, then
 * reads each string in turn. It throws IllegalArgumentException at the first key that is missing.
 * boxId and resultKey must also be non-null, while vpnConfId may be stored as null.
 */
package downloadapp.presentation.vpn.client.configuration.openvpn.ui

import android.os.Bundle

import androidx.navigation.NavArgs

data class OpenVpnConfigFragmentArgs(
    val boxId: String,
    val resultKey: String,
    val vpnConfId: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OpenVpnConfigFragmentArgs {
            // Makes the bundle resolve any unparceled contents through this class's loader before
            // the values are read.
            bundle.classLoader = OpenVpnConfigFragmentArgs::class.java.classLoader
            val __boxId: String?
            if (bundle.containsKey("boxId")) {
                __boxId = bundle.getString("boxId")
                if (__boxId == null) {
                    throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }
            val __resultKey: String?
            if (bundle.containsKey("resultKey")) {
                __resultKey = bundle.getString("resultKey")
                if (__resultKey == null) {
                    throw IllegalArgumentException("Argument \"resultKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue")
            }
            val __vpnConfId: String?
            if (bundle.containsKey("vpnConfId")) {
                // The key must exist, but an explicit null value is accepted here and passed
                // through unchanged as the nullable vpnConfId.
                __vpnConfId = bundle.getString("vpnConfId")
            } else {
                throw IllegalArgumentException("Required argument \"vpnConfId\" is missing and does not have an android:defaultValue")
            }
            return OpenVpnConfigFragmentArgs(__boxId, __resultKey, __vpnConfId)
        }
    }
}
