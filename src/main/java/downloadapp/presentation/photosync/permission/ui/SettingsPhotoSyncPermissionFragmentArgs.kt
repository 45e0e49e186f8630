/*
 * Rebuilds the navigation arguments of the photo sync permission settings screen from a Bundle,
 * and requires a non-null string under "resultKey".
 */
package downloadapp.presentation.photosync.permission.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class SettingsPhotoSyncPermissionFragmentArgs(
    val resultKey: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsPhotoSyncPermissionFragmentArgs {
            bundle.setClassLoader(SettingsPhotoSyncPermissionFragmentArgs::class.java.classLoader)
            // A missing key and a key mapped to null fail with separate IllegalArgumentException
            // messages, and both checks run before the args are built.
            if (bundle.containsKey("resultKey").not()) {
                throw IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue")
            }
            val resultKey = bundle.getString("resultKey") ?: throw IllegalArgumentException(
                "Argument \"resultKey\" is marked as non-null but was passed a null value."
            )
            return SettingsPhotoSyncPermissionFragmentArgs(resultKey)
        }
    }
}
