/*
 * Holds the four navigation arguments of the ratio screen and rebuilds them from a Bundle.
 * fromBundle reads each key in turn and throws IllegalArgumentException if a key is absent. It
 * also throws if either string key maps to null. A returned instance therefore always carries all
 * four values.
 */
package downloadapp.presentation.download.ratio.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class DownloadRatioFragmentArgs(
  val downloadId: Long,
  val initialRatio: Int,
  val boxId: String,
  val resultKey: String
) : NavArgs {
  /**
   * Combines the same four properties that the data-class equals compares, so equal instances hash
   * equally. The order starts from boxId, not the constructor order.
   */
  override fun hashCode(): Int {
    var result = boxId.hashCode()
    result = result * 31 + downloadId.hashCode()
    result = result * 31 + initialRatio
    result = result * 31 + resultKey.hashCode()
    return result
  }

  override fun toString(): String =
    "DownloadRatioFragmentArgs(boxId=$boxId, downloadId=$downloadId, initialRatio=$initialRatio, resultKey=$resultKey)"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DownloadRatioFragmentArgs {
      // Sets the class loader used to unparcel values before any key is read.
      bundle.setClassLoader(DownloadRatioFragmentArgs::class.java.classLoader)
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
        // containsKey is checked first because getLong yields 0 for a missing key, which would
        // otherwise pass as a real id.
        __downloadId = bundle.getLong("downloadId")
      } else {
        throw IllegalArgumentException("Required argument \"downloadId\" is missing and does not have an android:defaultValue")
      }
      val __initialRatio : Int
      if (bundle.containsKey("initialRatio")) {
        __initialRatio = bundle.getInt("initialRatio")
      } else {
        throw IllegalArgumentException("Required argument \"initialRatio\" is missing and does not have an android:defaultValue")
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
      // Values are passed in constructor order, which differs from the order in which they were
      // read.
      return DownloadRatioFragmentArgs(__downloadId, __initialRatio, __boxId, __resultKey)
    }
  }
}
