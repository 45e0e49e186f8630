/*
 * The picker's three required navigation arguments are rebuilt from a Bundle into a typed value.
 * fromBundle checks boxId, then resultKey, then fileActions. It throws on the first one that is
 * missing or null, so a partly filled bundle never produces an instance.
 */
package downloadapp.presentation.file.picker.action.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import downloadapp.presentation.file.common.model.FileActions
import java.io.Serializable

data class FileActionPickerFragmentArgs(
  val boxId: String,
  val resultKey: String,
  val fileActions: FileActions
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FileActionPickerFragmentArgs {
      // Setting the class loader lets the bundle unmarshal the app's own classes such as
      // FileActions. Without it, reading that value could fail to find the class.
      bundle.setClassLoader(FileActionPickerFragmentArgs::class.java.classLoader)
      val __boxId : String?
      if (bundle.containsKey("boxId")) {
        __boxId = bundle.getString("boxId")
        if (__boxId == null) {
          throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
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
      val __fileActions : FileActions?
      if (bundle.containsKey("fileActions")) {
        // This test depends only on the declared class, so it gives the same answer on every call.
        // It throws UnsupportedOperationException only when FileActions implements neither
        // interface.
        if (Parcelable::class.java.isAssignableFrom(FileActions::class.java) ||
            Serializable::class.java.isAssignableFrom(FileActions::class.java)) {
          // The nullable cast lets a stored null reach the null check below, while a value of
          // another type throws ClassCastException.
          __fileActions = bundle.get("fileActions") as FileActions?
        } else {
          throw UnsupportedOperationException(FileActions::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__fileActions == null) {
          throw IllegalArgumentException("Argument \"fileActions\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"fileActions\" is missing and does not have an android:defaultValue")
      }
      // All three locals are known to be non-null at this point, because every other path has
      // already thrown.
      return FileActionPickerFragmentArgs(__boxId, __resultKey, __fileActions)
    }
  }
}
