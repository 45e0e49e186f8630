/*
 * Rebuilds the PDF preview arguments from a Bundle. It requires a non-null box id string and a
 * non-null file model. A missing key and a present key holding null each raise
 * IllegalArgumentException with its own message, so the two cases can be told apart.
 */
package downloadapp.presentation.file.open.preview.pdf.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import downloadapp.presentation.open.other.common.model.OpenFileModel

import java.io.Serializable

data class PreviewPdfFragmentArgs(val boxId: String, val file: OpenFileModel) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PreviewPdfFragmentArgs {
            // The class loader must be set before the file entry is read, because unmarshalling a
            // Parcelable or Serializable model needs the app's classes, which the Bundle's default
            // loader may not resolve.
            bundle.setClassLoader(PreviewPdfFragmentArgs::class.java.classLoader)
            val __boxId: String?
            if (bundle.containsKey("boxId")) {
                __boxId = bundle.getString("boxId")
                if (__boxId == null) {
                    throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
            }
            val __file: OpenFileModel?
            if (bundle.containsKey("file")) {
                if (Parcelable::class.java.isAssignableFrom(OpenFileModel::class.java) || Serializable::class.java.isAssignableFrom(
                        OpenFileModel::class.java
                    )
                ) {
                    // The cast is nullable, so a null entry passes through to the explicit check
                    // below; an entry of another type fails here with ClassCastException.
                    __file = bundle.get("file") as OpenFileModel?
                } else {
                    throw UnsupportedOperationException(OpenFileModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__file == null) {
                    throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue")
            }
            // Only boxId and file are read; any other entry, such as the resultKey the directions
            // class adds, is ignored.
            return PreviewPdfFragmentArgs(__boxId, __file)
        }
    }
}
