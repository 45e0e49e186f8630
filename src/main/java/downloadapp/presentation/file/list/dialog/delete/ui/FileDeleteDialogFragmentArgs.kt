/*
 * Carries the delete dialog's navigation arguments and rebuilds them from a Bundle. fromBundle
 * sets the class loader, then requires every key to be present and non-null, throwing
 * IllegalArgumentException otherwise. The files array is read as parcelables and each entry is
 * cast to FileElement.
 */
package downloadapp.presentation.file.list.dialog.delete.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import downloadapp.presentation.file.list.common.model.FileElement

/**
 * Because files is an array, the generated equals and hashCode compare it by reference, not by
 * contents.
 */
data class FileDeleteDialogFragmentArgs(
    val boxId : String,
    val path : String,
    val resultKey : String,
    val files : Array<FileElement>,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle) : FileDeleteDialogFragmentArgs {
            // The bundle needs this class loader before getParcelableArray can rebuild FileElement
            // instances.
            bundle.setClassLoader(FileDeleteDialogFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("boxId")) {
                throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }
            val boxId = (bundle.getString("boxId") ?: throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value."))

            if (!bundle.containsKey("path")) {
                throw IllegalArgumentException("Required argument \"path\" is missing and does not have an android:defaultValue")
            }
            val path = (bundle.getString("path") ?: throw IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value."))

            if (!bundle.containsKey("resultKey")) {
                throw IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue")
            }
            val resultKey = (bundle.getString("resultKey") ?: throw IllegalArgumentException("Argument \"resultKey\" is marked as non-null but was passed a null value."))

            if (!bundle.containsKey("files")) {
                throw IllegalArgumentException("Required argument \"files\" is missing and does not have an android:defaultValue")
            }
            // Any entry that is not a FileElement throws ClassCastException; an empty array gives
            // an empty files array.
            val files = ((bundle.getParcelableArray("files") ?: throw IllegalArgumentException("Argument \"files\" is marked as non-null but was passed a null value.")).map { it as FileElement }).toTypedArray()

            return FileDeleteDialogFragmentArgs(boxId, path, resultKey, files)
        }
    }
}
