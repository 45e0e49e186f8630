/*
 * Rebuilds the preview screen's two required arguments from a Bundle. If either key is absent or
 * holds null, it throws IllegalArgumentException, so the fragment can treat boxId and file as
 * non-null.
 */
package downloadapp.presentation.share.open.preview.other.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import downloadapp.presentation.open.other.common.model.OpenFileModel
import java.io.Serializable

data class PreviewFileFragmentArgs(
    val boxId: String,
    val file: OpenFileModel
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreviewFileFragmentArgs {
            // The class loader is set before any read, so the stored file object can be rebuilt
            // from its parcelled or serialized form.
            bundle.setClassLoader(PreviewFileFragmentArgs::class.java.classLoader)
            val __boxId : String?
            if (bundle.containsKey("boxId")) {
                __boxId = bundle.getString("boxId")
                if (__boxId == null) {
                    throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }
            val __file : OpenFileModel?
            if (bundle.containsKey("file")) {
                // This checks the declared model class, not the stored value, so it gives the same
                // answer on every call. A value of another type stored under "file" fails the cast
                // below with ClassCastException, not with the IllegalArgumentException from the
                // null check.
                if (Parcelable::class.java.isAssignableFrom(OpenFileModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(OpenFileModel::class.java)) {
                    __file = bundle.get("file") as OpenFileModel?
                } else {
                    throw UnsupportedOperationException(OpenFileModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__file == null) {
                    throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue")
            }
            return PreviewFileFragmentArgs(__boxId, __file)
        }
    }
}
