/*
 * Reads the share dialog's navigation arguments out of a Bundle: the box id, the path, the file to
 * share and the key under which to post the result. All four are required. fromBundle throws
 * IllegalArgumentException when a key is missing or holds null, so a bad bundle fails at once
 * instead of producing a half-filled object.
 */
package downloadapp.presentation.file.list.dialog.share.choice.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import downloadapp.presentation.file.list.common.model.FileElement
import java.io.Serializable

public data class ShareDialogFragmentArgs(
  public val boxId: String,
  public val path: String,
  public val `file`: FileElement,
  public val resultKey: String
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ShareDialogFragmentArgs {
      // The class loader is set before any value is read, so that the Parcelable or Serializable
      // FileElement can be rebuilt from the bundle.
      bundle.setClassLoader(ShareDialogFragmentArgs::class.java.classLoader)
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
      val __file : FileElement?
      if (bundle.containsKey("file")) {
        // This type check depends only on FileElement, so its outcome is fixed at build time. If
        // FileElement implements neither interface, every bundle that has a file key throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(FileElement::class.java) ||
            Serializable::class.java.isAssignableFrom(FileElement::class.java)) {
          // If the stored value is of another type and not null, this cast throws
          // ClassCastException instead of giving null.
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
      // The values are passed in declaration order: boxId, path, file, resultKey.
      return ShareDialogFragmentArgs(__boxId, __path, __file, __resultKey)
    }
  }
}
