/*
 * Rebuilds the image viewer's three required arguments from a Bundle and fails fast on any bad
 * one. fromBundle checks boxId, then path, then media, so only the first missing or null argument
 * is reported. For example, a bundle holding boxId and path but no media key throws
 * IllegalArgumentException naming media.
 */
package downloadapp.presentation.file.open.image.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import downloadapp.presentation.open.common.media.model.MediaFile

import java.io.Serializable

public data class ImageViewerFragmentArgs(
  public val boxId: String,
  public val path: String,
  public val media: MediaFile,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ImageViewerFragmentArgs {
      // The class loader must be set before reading, or the MediaFile value could not be
      // unmarshalled from the bundle.
      bundle.classLoader = ImageViewerFragmentArgs::class.java.classLoader
      val __boxId : String?
      if (bundle.containsKey("boxId")) {
        __boxId = bundle.getString("boxId")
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
      val __media : MediaFile?
      if (bundle.containsKey("media")) {
        // MediaFile is read with the untyped get and a cast, so this check makes sure the type can
        // be stored in a Bundle at all and throws UnsupportedOperationException if not.
        if(Parcelable::class.java.isAssignableFrom(MediaFile::class.java) ||
            Serializable::class.java.isAssignableFrom(MediaFile::class.java)) {
          __media = bundle.get("media") as MediaFile?
        } else {
          throw UnsupportedOperationException(MediaFile::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but maps to null is still rejected, because every constructor
        // parameter is non-null.
        if (__media == null) {
          throw IllegalArgumentException("Argument \"media\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"media\" is missing and does not have an android:defaultValue")
      }
      return ImageViewerFragmentArgs(__boxId, __path, __media)
    }
  }
}
