/*
 * Restores the text preview's arguments from a Bundle. Both boxId and file must be present and
 * non-null, otherwise IllegalArgumentException is thrown. The message differs for a missing key
 * and for a null value.
 */
package downloadapp.presentation.file.open.preview.text.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import downloadapp.presentation.open.other.common.model.OpenFileModel

import java.io.Serializable

data class PreviewTextFragmentArgs(val boxId: String, val file: OpenFileModel) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PreviewTextFragmentArgs {
            // Setting this class's loader lets the Bundle unmarshal the file model, whose class
            // the default loader might not find.
            bundle.setClassLoader(PreviewTextFragmentArgs::class.java.classLoader)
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
                // The model type is checked for Parcelable or Serializable before reading; if it
                // were neither, reading would fail with UnsupportedOperationException even when
                // the key is present.
                if (Parcelable::class.java.isAssignableFrom(OpenFileModel::class.java) || Serializable::class.java.isAssignableFrom(
                        OpenFileModel::class.java
                    )
                ) {
                    // bundle.get returns an untyped value; the nullable cast lets a null entry
                    // reach the check below, while a value of another type fails with
                    // ClassCastException.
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
            // Entries other than boxId and file are never read.
            return PreviewTextFragmentArgs(__boxId, __file)
        }
    }
}
