/*
 * Holds the one navigation argument of the rename confirmation dialog and rebuilds it from a
 * Bundle. fromBundle needs a non-null "resultKey" string. It throws IllegalArgumentException if
 * the key is absent or holds null.
 */
package downloadapp.presentation.file.list.dialog.input.rename.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class FileRenameConfirmDialogFragmentArgs(
    val resultKey: String
) : NavArgs {
    companion object {
        @Suppress("unused", "MemberVisibilityCanBePrivate")
        @JvmStatic
        fun fromBundle(bundle: Bundle): FileRenameConfirmDialogFragmentArgs {
            val __resultKey: String
            bundle.setClassLoader(FileRenameConfirmDialogFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("resultKey")) {
                // Bundle.getString also returns null for a non-string value, so that case throws
                // too.
                __resultKey = bundle.getString("resultKey")
                    ?: throw IllegalArgumentException("Argument \"resultKey\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue")
            }
            return FileRenameConfirmDialogFragmentArgs(__resultKey)
        }
    }
}
