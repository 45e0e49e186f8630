/*
 * Rebuilds the create-folder dialog's four navigation arguments from a Bundle and rejects any that
 * are absent or null. fromBundle reads boxId, path, resultKey and files in that order and throws
 * IllegalArgumentException at the first problem, so a bundle that holds only path fails on boxId.
 */
package downloadapp.presentation.file.list.dialog.input.createfolder.ui

import android.os.Bundle

import androidx.navigation.NavArgs

import downloadapp.presentation.file.list.common.model.FileElement

/**
 * Because files is an array, the equals and hashCode generated for this data class compare it by
 * reference, not by its elements.
 */
data class FileCreateFolderDialogFragmentArgs(
    val boxId: String,
    val path: String,
    val resultKey: String,
    val files: Array<FileElement>
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FileCreateFolderDialogFragmentArgs {
            // Setting the class loader lets the bundle unmarshal the FileElement parcelables that
            // are read further down.
            bundle.classLoader = FileCreateFolderDialogFragmentArgs::class.java.classLoader
            val __boxId : String
            // containsKey separates a missing key from a key stored with a null value, so each
            // case gets its own message.
            if (bundle.containsKey("boxId")) {
                __boxId = bundle.getString("boxId") ?:
                    throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }
            val __path : String
            if (bundle.containsKey("path")) {
                __path = bundle.getString("path") ?:
                    throw IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"path\" is missing and does not have an android:defaultValue")
            }
            val __resultKey : String
            if (bundle.containsKey("resultKey")) {
                __resultKey = bundle.getString("resultKey") ?:
                    throw IllegalArgumentException("Argument \"resultKey\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue")
            }
            val __files : Array<FileElement>
            if (bundle.containsKey("files")) {
                // Each parcelable is cast to FileElement, so an element of another type throws
                // ClassCastException instead of the IllegalArgumentException used for a null
                // array.
                __files = bundle.getParcelableArray("files")?.map { it as downloadapp.presentation.file.list.common.model.FileElement }?.toTypedArray() ?:
                    throw IllegalArgumentException("Argument \"files\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"files\" is missing and does not have an android:defaultValue")
            }
            return FileCreateFolderDialogFragmentArgs(__boxId, __path, __resultKey,
                    __files)
        }
    }
}
