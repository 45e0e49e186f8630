/*
 * Holds the dialog's two navigation arguments, the box id and the key under which the dialog
 * reports its result. fromBundle reads both as strings and throws IllegalArgumentException when
 * either key is absent or holds null, so a built instance has non-null values.
 */
package common.presentation.boxlist.settings.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class BoxSettingsDialogFragmentArgs(
    val boxId: String,
    val resultKey: String,
) : NavArgs {

    companion object {
        @Suppress("DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle): BoxSettingsDialogFragmentArgs {
            // boxId is checked first, so a bundle missing both keys fails with the boxId message.
            val __boxId: String?
            bundle.setClassLoader(BoxSettingsDialogFragmentArgs::class.java.classLoader)
            // A key that is present but null fails with a different message than a missing key.
            if (bundle.containsKey("boxId")) {
                __boxId = bundle.getString("boxId")
                if (__boxId == null) {
                    throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }
            val __resultKey: String?
            if (bundle.containsKey("resultKey")) {
                __resultKey = bundle.getString("resultKey")
                if (__resultKey == null) {
                    throw IllegalArgumentException("Argument \"resultKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue")
            }
            return BoxSettingsDialogFragmentArgs(__boxId, __resultKey)
        }
    }
}
