/*
 * Rebuilds the two navigation arguments for the disk format name screen from a Bundle: a box id
 * string and a DiskFormat. fromBundle reads each key in turn and throws IllegalArgumentException
 * when a key is absent or holds null, so callers either get a fully non-null pair or an exception.
 */
package downloadapp.presentation.onboarding.disk.format.name.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import downloadapp.presentation.onboarding.disk.common.model.DiskFormat
import java.io.Serializable

data class DiskFormatNameFragmentArgs(
    val boxId: String,
    val diskFormat: DiskFormat
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DiskFormatNameFragmentArgs {
            // The class loader is set first so that a DiskFormat stored as a Parcelable or
            // Serializable can be unmarshalled from the bundle.
            bundle.setClassLoader(DiskFormatNameFragmentArgs::class.java.classLoader)
            val __boxId : String?
            if (bundle.containsKey("boxId")) {
              __boxId = bundle.getString("boxId")
              if (__boxId == null) {
                throw IllegalArgumentException("Argument \"boxId\" is marked as non-null " +
                    "but was passed a null value.")
              }
            } else {
              throw IllegalArgumentException("Required argument \"boxId\" is missing and " +
                  "does not have an android:defaultValue")
            }
            val __diskFormat : DiskFormat?
            if (bundle.containsKey("diskFormat")) {
              // This runtime check on DiskFormat's class comes before the null check. If the type
              // implements neither interface, the method throws UnsupportedOperationException even
              // when the key is present.
              if (Parcelable::class.java.isAssignableFrom(DiskFormat::class.java) ||
                  Serializable::class.java.isAssignableFrom(DiskFormat::class.java)) {
                __diskFormat = bundle.get("diskFormat") as DiskFormat?
              } else {
                throw UnsupportedOperationException(DiskFormat::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
              }
              if (__diskFormat == null) {
                throw IllegalArgumentException("Argument \"diskFormat\" is marked as non-null " +
                    "but was passed a null value.")
              }
            } else {
              throw IllegalArgumentException("Required argument \"diskFormat\" is missing and " +
                  "does not have an android:defaultValue")
            }
            // Both locals are proven non-null by this point, so they can be passed straight to the
            // non-null constructor parameters.
            return DiskFormatNameFragmentArgs(__boxId, __diskFormat)
        }
    }
}
