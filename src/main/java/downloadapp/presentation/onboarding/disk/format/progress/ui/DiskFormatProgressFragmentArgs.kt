/*
 * Rebuilds the typed navigation arguments from a `Bundle`, requiring both `boxId` and `diskFormat`
 * to be present and non-null. A missing key and a null value raise different
 * `IllegalArgumentException` messages.
 */
package downloadapp.presentation.onboarding.disk.format.progress.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import downloadapp.presentation.onboarding.disk.common.model.DiskFormat

import java.io.Serializable

data class DiskFormatProgressFragmentArgs(
    val boxId: String,
    val diskFormat: DiskFormat,
) : NavArgs {
  @Suppress("CyclomaticComplexMethod")
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DiskFormatProgressFragmentArgs {
      // Set before reading so that a Parcelable or Serializable `DiskFormat` is unpacked with this
      // class's loader.
      bundle.setClassLoader(DiskFormatProgressFragmentArgs::class.java.classLoader)
      val __boxId : String?
      if (bundle.containsKey("boxId")) {
        __boxId = bundle.getString("boxId")
        if (__boxId == null) {
          throw IllegalArgumentException("Argument \"boxId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"boxId\" is missing and does not have an android:defaultValue")
      }
      val __diskFormat : DiskFormat?
      if (bundle.containsKey("diskFormat")) {
        // Checked at runtime; if `DiskFormat` is neither Parcelable nor Serializable, the call
        // fails with `UnsupportedOperationException` before reading the value.
        if (Parcelable::class.java.isAssignableFrom(DiskFormat::class.java) ||
           Serializable::class.java.isAssignableFrom(DiskFormat::class.java)) {
          // Casting a null entry gives null rather than throwing, so the explicit null check below
          // is what rejects it.
          __diskFormat = bundle.get("diskFormat") as DiskFormat?
        } else {
          throw UnsupportedOperationException(DiskFormat::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__diskFormat == null) {
          throw IllegalArgumentException("Argument \"diskFormat\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"diskFormat\" is missing and does not have an android:defaultValue")
      }
      return DiskFormatProgressFragmentArgs(__boxId, __diskFormat)
    }

  }
}
