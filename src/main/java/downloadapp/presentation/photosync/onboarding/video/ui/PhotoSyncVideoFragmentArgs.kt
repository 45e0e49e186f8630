/*
 * Parses the fragment's navigation Bundle into a typed holder with one required, non-null `boxId`.
 */
package downloadapp.presentation.photosync.onboarding.video.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class PhotoSyncVideoFragmentArgs(
        val boxId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhotoSyncVideoFragmentArgs {
            bundle.setClassLoader(PhotoSyncVideoFragmentArgs::class.java.classLoader)
            // Presence is checked before `getString` because `getString` returns null both for a
            // missing key and for a stored null. Checking first lets each case raise its own
            // message.
            if (!bundle.containsKey("boxId")) {
                throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }
            val boxId: String? = bundle.getString("boxId")
            if (boxId == null) {
                throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
            }
            return PhotoSyncVideoFragmentArgs(boxId)
        }
    }
}
