/*
 * Parses the preview screen's arguments, a boxId string and an OpenFileModel, out of a Bundle. A
 * key that is missing or holds null throws IllegalArgumentException, and boxId is checked before
 * file.
 */
package downloadapp.presentation.file.open.preview.other.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import downloadapp.presentation.open.other.common.model.OpenFileModel

import java.io.Serializable

public data class PreviewFileFragmentArgs(
  public val boxId: String,
  public val file: OpenFileModel,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PreviewFileFragmentArgs {
      // Set before any read so the OpenFileModel value can be unmarshalled with this class's
      // loader.
      bundle.classLoader = PreviewFileFragmentArgs::class.java.classLoader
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
        // The value is fetched with the untyped get and cast, so the type must be Parcelable or
        // Serializable, otherwise UnsupportedOperationException.
        if(Parcelable::class.java.isAssignableFrom(OpenFileModel::class.java) ||
            Serializable::class.java.isAssignableFrom(OpenFileModel::class.java)) {
          __file = bundle.get("file") as OpenFileModel?
        } else {
          throw UnsupportedOperationException(OpenFileModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key that holds null is rejected just like a missing one.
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
