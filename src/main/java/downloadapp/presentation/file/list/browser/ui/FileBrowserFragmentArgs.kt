/*
 * Rebuilds the file browser screen's navigation arguments from a Bundle, where boxId is required
 * and startPath is optional.
 */
package downloadapp.presentation.file.list.browser.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class FileBrowserFragmentArgs(
  val boxId: String,
  val startPath: String? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FileBrowserFragmentArgs {
      // Sets the class loader before any values are read, so the Bundle unpacks its contents with
      // this app's classes.
      bundle.setClassLoader(FileBrowserFragmentArgs::class.java.classLoader)
      val __boxId : String?
      if (bundle.containsKey("boxId")) {
        __boxId = bundle.getString("boxId")
        // A boxId key that is present but holds null is rejected, just as a missing key is.
        if (__boxId == null) {
          throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
      }
      val __startPath : String?
      if (bundle.containsKey("startPath")) {
        __startPath = bundle.getString("startPath")
      } else {
        // An absent startPath falls back to null, the same value as the constructor default.
        __startPath = null
      }
      return FileBrowserFragmentArgs(
          boxId = __boxId,
          startPath = __startPath
      )
    }
  }
}
