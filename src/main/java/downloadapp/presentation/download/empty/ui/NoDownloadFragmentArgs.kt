/*
 * Reads the required boxId argument for the empty-downloads screen out of a Bundle, throwing
 * IllegalArgumentException when it is absent or null.
 */
package downloadapp.presentation.download.empty.ui

import android.os.Bundle
import androidx.navigation.NavArgs

public data class NoDownloadFragmentArgs(
  public val boxId: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    @JvmName("fromBundle")
    public fun fromBundle(bundle: Bundle): NoDownloadFragmentArgs {
      bundle.setClassLoader(NoDownloadFragmentArgs::class.java.classLoader)
      val __boxId : String?
      if (bundle.containsKey("boxId")) {
        __boxId = bundle.getString("boxId")
        if (__boxId == null) {
          throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
      }
      return NoDownloadFragmentArgs(__boxId)
    }
  }
}
