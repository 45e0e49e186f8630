/*
 * Holds the disk-selection screen's navigation arguments and rebuilds them from a Bundle, where a
 * non-null boxId is required.
 */
package downloadapp.presentation.onboarding.raid.configure.selectdisk.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class RaidSelectDiskFragmentArgs(val boxId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RaidSelectDiskFragmentArgs {
            bundle.classLoader = RaidSelectDiskFragmentArgs::class.java.classLoader
            // A missing key and a key that holds null are rejected separately, each with
            // IllegalArgumentException.
            if (!bundle.containsKey("boxId")) {
                throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }
            return RaidSelectDiskFragmentArgs(bundle.getString("boxId") ?: throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value."))
        }
    }
}
