/*
 * Holds the two arguments this screen requires, box id and partition, and rebuilds them from a
 * Bundle. It fails fast with an exception when either is missing or null.
 */
package downloadapp.presentation.onboarding.disk.usbmode.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition
import java.io.Serializable

public data class UsbModeFragmentArgs(
    public val boxId: String,
    public val partition: DiskSelectionPartition,
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): UsbModeFragmentArgs {
            // Sets the class loader so the partition object can be read back with this app's
            // classes.
            bundle.setClassLoader(UsbModeFragmentArgs::class.java.classLoader)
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
                // The check is on the class, not the stored value. If DiskSelectionPartition
                // implements neither interface, reading stops with UnsupportedOperationException
                // before the bundle value is read.
                if (Parcelable::class.java.isAssignableFrom(DiskSelectionPartition::class.java) ||
                        Serializable::class.java.isAssignableFrom(DiskSelectionPartition::class.java)) {
                    __partition = bundle.get("partition") as DiskSelectionPartition?
                } else {
                    throw UnsupportedOperationException(DiskSelectionPartition::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__partition == null) {
                    throw IllegalArgumentException("Argument \"partition\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"partition\" is missing and does not have an android:defaultValue")
            }
            // Both values are non-null here, since every other path has thrown.
            return UsbModeFragmentArgs(__boxId, __partition)
        }
    }
}
