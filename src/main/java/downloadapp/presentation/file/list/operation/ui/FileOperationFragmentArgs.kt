/*
 * Turns a navigation Bundle into typed arguments for the file-operation screen. fromBundle
 * requires all four keys and rejects any of them that is absent or holds null, throwing
 * IllegalArgumentException. The three strings are read with getString. fileOperation is fetched
 * untyped and cast, which is allowed only when FileOperation is Parcelable or Serializable.
 * Otherwise reading it throws UnsupportedOperationException.
 */
package downloadapp.presentation.file.list.operation.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import downloadapp.presentation.file.list.operation.model.FileOperation
import java.io.Serializable

public data class FileOperationFragmentArgs(
    public val boxId: String,
    public val startPath: String,
    public val fileOperation: FileOperation,
    public val resultKey: String,
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): FileOperationFragmentArgs {
            // Unmarshalling a Parcelable needs a class loader that can see app classes like
            // FileOperation, so this has to happen before any value is read.
            bundle.setClassLoader(FileOperationFragmentArgs::class.java.classLoader)
            val __boxId : String?
            if (bundle.containsKey("boxId")) {
                __boxId = bundle.getString("boxId")
                if (__boxId == null) {
                    throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }
            val __startPath : String?
            if (bundle.containsKey("startPath")) {
                __startPath = bundle.getString("startPath")
                if (__startPath == null) {
                    throw IllegalArgumentException("Argument \"startPath\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"startPath\" is missing and does not have an android:defaultValue")
            }
            val __fileOperation : FileOperation?
            if (bundle.containsKey("fileOperation")) {
                // The check looks only at FileOperation's class, so for a given build it either
                // passes for every bundle or fails for every bundle, whatever the bundle holds.
                if (Parcelable::class.java.isAssignableFrom(FileOperation::class.java) ||
                        Serializable::class.java.isAssignableFrom(FileOperation::class.java)) {
                    // The cast is to a nullable type, so a stored null reaches the explicit null
                    // check below. A value of some other type throws ClassCastException here
                    // instead.
                    __fileOperation = bundle.get("fileOperation") as FileOperation?
                } else {
                    throw UnsupportedOperationException(FileOperation::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__fileOperation == null) {
                    throw IllegalArgumentException("Argument \"fileOperation\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fileOperation\" is missing and does not have an android:defaultValue")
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
            // The constructor receives only values already checked to be non-null. The first
            // missing or null argument stops the read before this line.
            return FileOperationFragmentArgs(__boxId, __startPath, __fileOperation, __resultKey)
        }
    }
}
