/*
 * Reads this screen's navigation arguments from a Bundle, where boxId is required and must be
 * non-null.
 */
package common.presentation.pairing.password.discovery.ui

import android.os.Bundle
import androidx.navigation.NavArgs

internal data class PasswordBoxDiscoveryFragmentArgs(
    val boxId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PasswordBoxDiscoveryFragmentArgs {
            bundle.setClassLoader(PasswordBoxDiscoveryFragmentArgs::class.java.classLoader)
            // A missing key and a key holding null both throw IllegalArgumentException rather than
            // producing an object without a boxId.
            if (bundle.containsKey("boxId")) {
                val boxId: String? = bundle.getString("boxId")
                if (boxId == null) {
                    throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
                }
                return PasswordBoxDiscoveryFragmentArgs(boxId)
            } else {
                throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
