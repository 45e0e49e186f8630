/*
 * Rebuilds this screen's navigation arguments from a Bundle, where boxId is required. A missing
 * key and a present-but-null value both throw IllegalArgumentException instead of falling back to
 * a default.
 */
package common.presentation.pairing.password.authorization.ui

import android.os.Bundle

import androidx.navigation.NavArgs

data class PasswordResetAuthorizationFragmentArgs(
    val boxId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PasswordResetAuthorizationFragmentArgs {
            // Values in the Bundle are restored with this class's class loader.
            bundle.classLoader = PasswordResetAuthorizationFragmentArgs::class.java.classLoader
            val __boxId : String?
            if (bundle.containsKey("boxId")) {
                __boxId = bundle.getString("boxId")
                if (__boxId == null) {
                    throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
                }
            } else {
              throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }
            return PasswordResetAuthorizationFragmentArgs(__boxId)
        }
    }
}
