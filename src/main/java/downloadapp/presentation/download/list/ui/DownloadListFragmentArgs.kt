/*
 * Reads the required boxId navigation argument from a Bundle into a typed holder. fromBundle
 * throws IllegalArgumentException when the key is missing, and also when the key is present with a
 * null value, so any instance it returns has a non-null boxId.
 */
package downloadapp.presentation.download.list.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class DownloadListFragmentArgs(
    val boxId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DownloadListFragmentArgs {
            // Sets the loader the bundle uses when it unparcels its contents, before the first
            // read.
            bundle.classLoader = DownloadListFragmentArgs::class.java.classLoader
            val __boxId : String?
            if (bundle.containsKey("boxId")) {
                __boxId = bundle.getString("boxId")
                if (__boxId == null) {
                    throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }
            return DownloadListFragmentArgs(__boxId)
        }
    }
}
