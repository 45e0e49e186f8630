/*
 * Rebuilds the fragment's two required navigation arguments from a Bundle: fromBundle reads boxId
 * and then diskId, and throws IllegalArgumentException as soon as either key is missing or boxId
 * is null, so a partly filled instance is never returned.
 */
package downloadapp.presentation.onboarding.disk.diskdefault.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class DiskDefaultFragmentArgs(
    val boxId: String,
    val diskId: Long,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DiskDefaultFragmentArgs {
            // Sets the class loader before any value is read, so the Bundle unparcels with this
            // class's loader.
            bundle.classLoader = DiskDefaultFragmentArgs::class.java.classLoader
            val __boxId : String?
            if (bundle.containsKey("boxId")) {
                __boxId = bundle.getString("boxId")
                if (__boxId == null) {
                    throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
                }
            } else {
              throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }
            val __diskId : Long
            if (bundle.containsKey("diskId")) {
                 // getLong has no null case, so presence is checked with containsKey first;
                 // without that check, a missing key would silently read as 0.
                 __diskId = bundle.getLong("diskId")
            } else {
              throw IllegalArgumentException("Required argument \"diskId\" is missing and does not have an android:defaultValue")
            }
            return DiskDefaultFragmentArgs(__boxId, __diskId)
        }
    }
}
