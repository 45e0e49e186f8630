/*
 * Turns a navigation Bundle into a typed value holding a box id, a disk partition and an optional
 * USB mode. fromBundle reads the three keys in a fixed order and throws on the first key that is
 * missing. It also throws when boxId or partition holds null. A partly filled Bundle therefore
 * never produces an instance.
 */
package downloadapp.presentation.onboarding.disk.format.warning.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition
import downloadapp.presentation.onboarding.disk.usbmode.model.UsbMode
import java.io.Serializable

data class DiskFormatWarningFragmentArgs(
        val boxId: String,
        val partition: DiskSelectionPartition,
        val usbMode: UsbMode?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DiskFormatWarningFragmentArgs {
            // The class loader is set before any read so that Parcelable or Serializable values of
            // app classes can be unmarshalled.
            bundle.setClassLoader(DiskFormatWarningFragmentArgs::class.java.classLoader)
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
                // The check tests the declared class, not the stored value: if
                // DiskSelectionPartition were neither Parcelable nor Serializable, reading would
                // fail even with the key present.
                if (Parcelable::class.java.isAssignableFrom(DiskSelectionPartition::class.java) ||
                        Serializable::class.java.isAssignableFrom(DiskSelectionPartition::class.java)) {
                    // The cast targets the nullable type, so a stored null gets past it and is
                    // rejected just below, while a value of another type raises
                    // ClassCastException.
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
            // usbMode has no null check, unlike partition: the key must be present, but a stored
            // null becomes a null usbMode.
            val __usbMode : UsbMode?
            if (bundle.containsKey("usbMode")) {
                if (Parcelable::class.java.isAssignableFrom(UsbMode::class.java) ||
                        Serializable::class.java.isAssignableFrom(UsbMode::class.java)) {
                    __usbMode = bundle.get("usbMode") as UsbMode?
                } else {
                    throw UnsupportedOperationException(UsbMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"usbMode\" is missing and does not have an android:defaultValue")
            }
            // Reached only when all three keys passed their checks, so boxId and partition are
            // non-null here.
            return DiskFormatWarningFragmentArgs(__boxId, __partition, __usbMode)
        }
    }
}
