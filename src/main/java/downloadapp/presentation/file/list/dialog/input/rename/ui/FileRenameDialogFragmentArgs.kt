/*
 * Reads the rename dialog's navigation arguments from a Bundle and holds them as typed, non-null
 * values. fromBundle checks the five keys in turn and throws IllegalArgumentException at the first
 * one that is missing or null, so every instance it returns has all fields set. equals, hashCode
 * and toString handle the files array by content rather than by reference.
 */
package downloadapp.presentation.file.list.dialog.input.rename.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.dialog.input.common.model.NameOperation
import java.io.Serializable

class FileRenameDialogFragmentArgs(
    val boxId: String,
    val path: String,
    val operation: NameOperation.Rename,
    val resultKey: String,
    val files: Array<FileElement>
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FileRenameDialogFragmentArgs {
            // The bundle gets this class's loader before any read, so the Parcelable and
            // Serializable types it carries can be rebuilt when it is unmarshalled.
            bundle.classLoader = FileRenameDialogFragmentArgs::class.java.classLoader
            val __boxId: String?
            if (bundle.containsKey("boxId")) {
                __boxId = bundle.getString("boxId")
                // A key that is present but holds null is rejected just like a missing key, with
                // its own message.
                requireNotNull(__boxId) { "Argument \"boxId\" is marked as non-null but was passed a null value." }
            } else throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            val __path: String?
            if (bundle.containsKey("path")) {
                __path = bundle.getString("path")
                requireNotNull(__path) { "Argument \"path\" is marked as non-null but was passed a null value." }
            } else throw IllegalArgumentException("Required argument \"path\" is missing and does not have an android:defaultValue")
            val __operation: NameOperation.Rename?
            if (bundle.containsKey("operation")) {
                // The operation is read untyped and then cast. This is allowed only when the type
                // is Parcelable or Serializable; otherwise UnsupportedOperationException is
                // thrown.
                if (Parcelable::class.java.isAssignableFrom(NameOperation.Rename::class.java)
                    || Serializable::class.java.isAssignableFrom(NameOperation.Rename::class.java)
                ) {
                    __operation = bundle.get("operation") as NameOperation.Rename?
                } else {
                    throw UnsupportedOperationException(
                        NameOperation.Rename::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__operation == null) {
                    throw IllegalArgumentException("Argument \"operation\" is marked as non-null but was passed a null value.")
                }
            } else throw IllegalArgumentException("Required argument \"operation\" is missing and does not have an android:defaultValue")
            val __resultKey: String?
            if (bundle.containsKey("resultKey")) {
                __resultKey = bundle.getString("resultKey")
                requireNotNull(__resultKey) { "Argument \"resultKey\" is marked as non-null but was passed a null value." }
            } else throw IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue")
            val __files: Array<FileElement>?
            if (bundle.containsKey("files")) {
                val parcelableFiles = bundle.getParcelableArray("files")
                // Each entry is cast into a typed array, so an entry that is not a FileElement
                // throws ClassCastException. A null array leaves __files null and fails the check
                // below.
                __files = parcelableFiles?.map { it as FileElement }?.toTypedArray()
                requireNotNull(__files) { "Argument \"files\" is marked as non-null but was passed a null value." }
            } else throw IllegalArgumentException("Required argument \"files\" is missing and does not have an android:defaultValue")
            return FileRenameDialogFragmentArgs(__boxId, __path, __operation, __resultKey, __files)
        }
    }

    /**
     * Kotlin arrays compare by identity, so files is checked with contentEquals. Two instances
     * holding distinct arrays with equal elements are therefore equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileRenameDialogFragmentArgs) return false
        if (boxId != other.boxId) return false
        if (path != other.path) return false
        if (operation != other.operation) return false
        if (resultKey != other.resultKey) return false
        return files.contentEquals(other.files)
    }

    /**
     * Combines the field hashes with the factor 31 in the same order as equals. It uses
     * contentHashCode for files so that equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = boxId.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + operation.hashCode()
        result = 31 * result + resultKey.hashCode()
        result = 31 * result + files.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FileRenameDialogFragmentArgs(boxId=$boxId, path=$path, operation=$operation, resultKey=$resultKey, files=${files.contentToString()})"
    }
}
