/*
 * Holds the three required navigation arguments of the download destination screen and rebuilds
 * them from a Bundle. fromBundle reads boxId, then partition, then downloadsPath, and throws on
 * the first one that is missing or null, so a returned instance has all three set.
 */
package downloadapp.presentation.onboarding.download.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition

import java.io.Serializable

data class DownloadDestinationFragmentArgs(
  val boxId: String,
  val partition: DiskSelectionPartition,
  val downloadsPath: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DownloadDestinationFragmentArgs {
      // The class loader is set before any read, so a custom partition class stored in the bundle
      // can be unmarshalled.
      bundle.setClassLoader(DownloadDestinationFragmentArgs::class.java.classLoader)
      val __boxId : String?
      if (bundle.containsKey("boxId")) {
        __boxId = bundle.getString("boxId")
        if (__boxId == null) {
          throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
      }
      val __partition : DiskSelectionPartition?
      if (bundle.containsKey("partition")) {
        // If DiskSelectionPartition were neither Parcelable nor Serializable, a bundle could not
        // carry it, so this fails with UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(DiskSelectionPartition::class.java) ||
            Serializable::class.java.isAssignableFrom(DiskSelectionPartition::class.java)) {
          // The nullable cast lets a stored null reach the null check below instead of failing
          // here.
          __partition = bundle.get("partition") as DiskSelectionPartition?
        } else {
          throw UnsupportedOperationException(DiskSelectionPartition::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__partition == null) {
          throw IllegalArgumentException("Argument \"partition\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"partition\" is missing and does not have an android:defaultValue")
      }
      val __downloadsPath : String?
      if (bundle.containsKey("downloadsPath")) {
        __downloadsPath = bundle.getString("downloadsPath")
        if (__downloadsPath == null) {
          throw IllegalArgumentException("Argument \"downloadsPath\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"downloadsPath\" is missing and does not have an android:defaultValue")
      }
      return DownloadDestinationFragmentArgs(__boxId, __partition, __downloadsPath)
    }
  }
}
