/*
 * Rebuilds the folder selection screen's two required string arguments from a navigation Bundle,
 * and throws IllegalArgumentException as soon as either one is missing or null.
 */
package downloadapp.presentation.photosync.folder.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the settings sync folder selection screen.
 */
data class SettingsSyncFolderSelectionFragmentArgs(
    /**
     * Id of the box.
     */
    val boxId: String,
    val resultKey: String
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsSyncFolderSelectionFragmentArgs {
            // The bundle's class loader is replaced with this class's loader before any value is
            // read from the bundle.
            bundle.classLoader = SettingsSyncFolderSelectionFragmentArgs::class.java.classLoader
            val boxId: String
            // A key that is absent and a key that holds null are both rejected, each with its own
            // message, because there is no default to fall back on.
            if (bundle.containsKey("boxId")) {
                boxId = bundle.getString("boxId") ?: throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }
            val resultKey: String
            // resultKey follows the same rules and is checked only after boxId has passed, so a
            // bundle lacking both keys reports boxId.
            if (bundle.containsKey("resultKey")) {
                resultKey = bundle.getString("resultKey") ?: throw IllegalArgumentException("Argument \"resultKey\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue")
            }
            return SettingsSyncFolderSelectionFragmentArgs(boxId, resultKey)
        }
    }
}
