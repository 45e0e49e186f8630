/*
 * Rebuilds the fragment's three navigation arguments from a Bundle. Each key must be present and
 * hold a non-null value, or an IllegalArgumentException is thrown. Keys are checked in the order
 * boxId, file, resultKey, so only the first missing one is reported.
 */
package downloadapp.presentation.open.other.openwith.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import downloadapp.presentation.open.other.common.model.OpenFileModel
import java.io.Serializable

data class FileOpenFragmentArgs(
    val boxId: String,
    val file: OpenFileModel,
    val resultKey: String,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): FileOpenFragmentArgs {
            // The class loader is set before any read so the stored file model can be unparcelled
            // with this app's classes.
            bundle.setClassLoader(FileOpenFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("boxId")) {
                throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            } else {
                val boxId = bundle.getString("boxId") ?: throw IllegalArgumentException(
                    "Argument \"boxId\" is marked as non-null but was passed a null value."
                )
                val file: OpenFileModel
                if (bundle.containsKey("file")) {
                    // This checks the model type, not the stored value, so it passes or fails the
                    // same way for every Bundle.
                    if (!Parcelable::class.java.isAssignableFrom(OpenFileModel::class.java) &&
                        !Serializable::class.java.isAssignableFrom(OpenFileModel::class.java)
                    ) {
                        throw UnsupportedOperationException(OpenFileModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    // A stored null reaches the elvis and is rejected. A value of some other type
                    // fails the cast with ClassCastException instead.
                    file = bundle.get("file") as OpenFileModel?
                        ?: throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue")
                }
                // Because resultKey is checked last, a Bundle missing both file and resultKey
                // reports only file.
                if (bundle.containsKey("resultKey")) {
                    return FileOpenFragmentArgs(
                        boxId,
                        file,
                        bundle.getString("resultKey")
                            ?: throw IllegalArgumentException("Argument \"resultKey\" is marked as non-null but was passed a null value.")
                    )
                } else {
                    throw IllegalArgumentException("Required argument \"resultKey\" is missing and does not have an android:defaultValue")
                }
            }
        }
    }
}
