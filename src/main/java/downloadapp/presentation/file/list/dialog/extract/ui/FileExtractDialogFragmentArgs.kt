/*
 * Holds the four navigation arguments of the extract dialog and rebuilds them from a Bundle.
 * fromBundle reads boxId, path, file and resultKey in that order. It throws
 * IllegalArgumentException at the first one that is missing or null, so a partial bundle never
 * yields an instance. FileElement can only be read when its class is Parcelable or Serializable.
 */
package downloadapp.presentation.file.list.dialog.extract.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import downloadapp.presentation.file.list.common.model.FileElement
import java.io.Serializable

public data class FileExtractDialogFragmentArgs(
    public val boxId: String,
    public val path: String,
    public val `file`: FileElement,
    public val resultKey: String,
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): FileExtractDialogFragmentArgs {
            // Points the bundle at this class's loader so the stored FileElement can be
            // unmarshalled when its class is looked up.
            bundle.setClassLoader(FileExtractDialogFragmentArgs::class.java.classLoader)
            val __boxId : String?
            if (bundle.containsKey("boxId")) {
                __boxId = bundle.getString("boxId")
                // A key that is present but maps to null, or to a non-String value, makes
                // getString return null and lands here.
                if (__boxId == null) {
                    throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }
            val __path : String?
            if (bundle.containsKey("path")) {
                __path = bundle.getString("path")
                if (__path == null) {
                    throw IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"path\" is missing and does not have an android:defaultValue")
            }
            val __file : FileElement?
            if (bundle.containsKey("file")) {
                // The check looks at the declared class, not the stored value, so it decides the
                // same way for every bundle. If the stored object is of another type, the cast
                // below throws ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(FileElement::class.java) ||
                        Serializable::class.java.isAssignableFrom(FileElement::class.java)) {
                    __file = bundle.get("file") as FileElement?
                } else {
                    throw UnsupportedOperationException(FileElement::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__file == null) {
                    throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue")
            }
            val __resultKey : String?
            if (bundle.containsKey("resultKey")) {
                __resultKey = bundle.getString("resultKey")
                if (__resultKey == null) {
                    throw IllegalArgumentException("Argument \"resultKey\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue")
            }
            // The check order decides only which error is reported: with both path and file
            // missing, the path message is thrown.
            return FileExtractDialogFragmentArgs(__boxId, __path, __file, __resultKey)
        }
    }
}
