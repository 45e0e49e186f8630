/*
 * Turns a fragment arguments Bundle into a typed boxId and downloadId, and throws
 * IllegalArgumentException when either key is absent or boxId is null.
 */
package downloadapp.presentation.download.file.ui

import android.os.Bundle
import androidx.navigation.NavArgs

public data class DownloadFileListFragmentArgs(
  public val boxId: String,
  public val downloadId: Long,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DownloadFileListFragmentArgs {
      // The class loader is set before any value is read from the Bundle.
      bundle.setClassLoader(DownloadFileListFragmentArgs::class.java.classLoader)
      val __boxId : String?
      if (bundle.containsKey("boxId")) {
        __boxId = bundle.getString("boxId")
        // A key that is present but holds null is rejected just like a missing key.
        if (__boxId == null) {
          throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
      }
      val __downloadId : Long
      // getLong returns 0 for an absent key, so this containsKey check is what separates a missing
      // id from a real 0.
      if (bundle.containsKey("downloadId")) {
        __downloadId = bundle.getLong("downloadId")
      } else {
        throw IllegalArgumentException("Required argument \"downloadId\" is missing and does not have an android:defaultValue")
      }
      return DownloadFileListFragmentArgs(__boxId, __downloadId)
    }
  }
}
