/*
 * Rebuilds this fragment's navigation arguments from a Bundle, where resultKey is required and
 * must be non-null.
 */
package downloadapp.presentation.file.picker.add.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class FileAddActionPickerFragmentArgs(val resultKey: String): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FileAddActionPickerFragmentArgs {
            // Set before any read so stored values resolve with this class's loader.
            bundle.classLoader = FileAddActionPickerFragmentArgs::class.java.classLoader

            val resultKey: String?
            if (bundle.containsKey("resultKey")) {
                resultKey = bundle.getString("resultKey")
                // A key that is present but null fails separately from a missing key, and each
                // raises IllegalArgumentException with its own message.
                if (resultKey == null) {
                    throw IllegalArgumentException("Argument \"resultKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue")
            }

            return FileAddActionPickerFragmentArgs(resultKey)
        }
    }
}
