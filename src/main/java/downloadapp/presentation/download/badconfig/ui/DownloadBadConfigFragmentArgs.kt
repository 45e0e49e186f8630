/*
 * Reads this screen's two navigation arguments out of a Bundle. Both boxId and storageName are
 * required: there are no defaults, and either one missing or null makes fromBundle throw
 * IllegalArgumentException.
 */
package downloadapp.presentation.download.badconfig.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class DownloadBadConfigFragmentArgs(
    val boxId: String,
    val storageName: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DownloadBadConfigFragmentArgs {
            // The class loader is set before any value is read, so the bundle unparcels with this
            // class's loader.
            bundle.classLoader = DownloadBadConfigFragmentArgs::class.java.classLoader
            val __boxId : String?
            if (bundle.containsKey("boxId")) {
                __boxId = bundle.getString("boxId")
                if (__boxId == null) {
                    throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }
            // storageName is checked the same way, but only after boxId passes, so a bundle
            // missing both keys reports boxId.
            val __storageName : String?
            if (bundle.containsKey("storageName")) {
                __storageName = bundle.getString("storageName")
                if (__storageName == null) {
                    throw IllegalArgumentException("Argument \"storageName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"storageName\" is missing and does not have an android:defaultValue")
            }
            return DownloadBadConfigFragmentArgs(__boxId, __storageName)
        }
    }
}
