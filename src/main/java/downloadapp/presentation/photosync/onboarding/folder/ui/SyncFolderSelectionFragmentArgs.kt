/*
 * Holds the boxId needed to open the folder selection screen and rebuilds it from the fragment's
 * argument bundle.
 */
package downloadapp.presentation.photosync.onboarding.folder.ui

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavArgs

@SuppressLint("ParcelCreator")
data class SyncFolderSelectionFragmentArgs(
    val boxId: String,
) : NavArgs {
    companion object {
        // Looked up by navArgs() to build the arguments from the fragment bundle
        @JvmStatic
        fun fromBundle(bundle: Bundle): SyncFolderSelectionFragmentArgs {
            bundle.setClassLoader(SyncFolderSelectionFragmentArgs::class.java.classLoader)
            // A missing key and a key holding null each fail with their own
            // IllegalArgumentException, so the screen never gets a null boxId.
            if (!bundle.containsKey("boxId")) {
                throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }
            val boxId = bundle.getString("boxId")
                ?: throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
            return SyncFolderSelectionFragmentArgs(boxId)
        }
    }
}
