/*
 * Carries the required boxId navigation argument and rebuilds it from a Bundle, rejecting a
 * missing or null value.
 */
package downloadapp.presentation.share.home.ui

import android.os.Bundle

import androidx.navigation.NavArgs

data class ShareHomeFragmentArgs(val boxId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareHomeFragmentArgs {
            // Set before reading so that the bundle unpacks its contents with this class's loader.
            bundle.classLoader = ShareHomeFragmentArgs::class.java.classLoader
            // An absent key and a key stored with a null value both throw
            // IllegalArgumentException, each with its own message.
            val __boxId: String = if (bundle.containsKey("boxId")) {
                bundle.getString("boxId") ?: throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }
            return ShareHomeFragmentArgs(__boxId)
        }
    }
}
