/*
 * Holds the two arguments the download details screen is opened with, a box id and a download id,
 * and rebuilds them from a Bundle. fromBundle checks each key in turn and throws
 * IllegalArgumentException when a key is missing or the box id is null, so any returned instance
 * has both values. equals and hashCode use exactly these two fields.
 */
package downloadapp.presentation.download.details.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class DownloadDetailsFragmentArgs(
  val boxId: String,
  val downloadId: Long
) : NavArgs {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as DownloadDetailsFragmentArgs

    if (boxId != other.boxId) return false
    if (downloadId != other.downloadId) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = boxId.hashCode()
    result = 31 * result + downloadId.hashCode()
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DownloadDetailsFragmentArgs {
      // The class loader is set before any value is read, so the Bundle unmarshals with this
      // class's loader.
      bundle.setClassLoader(DownloadDetailsFragmentArgs::class.java.classLoader)
      val __boxId : String?
      if (bundle.containsKey("boxId")) {
        __boxId = bundle.getString("boxId")
        if (__boxId == null) {
          throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
      }
      val __downloadId : Long
      if (bundle.containsKey("downloadId")) {
        // getLong is reached only after containsKey succeeds, so its zero default for an absent
        // key is never returned silently.
        __downloadId = bundle.getLong("downloadId")
      } else {
        throw IllegalArgumentException("Required argument \"downloadId\" is missing and does not have an android:defaultValue")
      }
      return DownloadDetailsFragmentArgs(__boxId, __downloadId)
    }
  }
}
