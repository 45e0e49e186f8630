/*
 * Rebuilds a text preview screen's arguments from a Bundle: fromBundle reads the box id and the
 * file, and throws if either key is absent or holds null, so a built instance always has both.
 */
package downloadapp.presentation.share.open.preview.text.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import downloadapp.presentation.open.other.common.model.OpenFileModel

import java.io.Serializable

public data class PreviewTextFragmentArgs(
  public val boxId: String,
  public val `file`: OpenFileModel,
) : NavArgs {

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PreviewTextFragmentArgs {
      // Sets the class loader before any read so that the OpenFileModel stored under "file" can be
      // restored.
      bundle.setClassLoader(PreviewTextFragmentArgs::class.java.classLoader)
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
        // Checked on the class itself: if OpenFileModel implemented neither interface, every call
        // with a "file" key would throw UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(OpenFileModel::class.java) ||
            Serializable::class.java.isAssignableFrom(OpenFileModel::class.java)) {
          __file = bundle.get("file") as OpenFileModel?
        } else {
          throw UnsupportedOperationException(OpenFileModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but mapped to null is rejected just like a missing key.
        if (__file == null) {
          throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue")
      }
      return PreviewTextFragmentArgs(__boxId, __file)
    }
  }
}
