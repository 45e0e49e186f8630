/*
 * Builds the navigation action from the USB mode screen to the disk format warning screen. It
 * packs box id, partition and USB mode into a Bundle under the keys "boxId", "partition" and
 * "usbMode". The outer class cannot be instantiated; callers use the companion factory, which
 * returns the private action object typed as NavDirections.
 */
package downloadapp.presentation.onboarding.disk.usbmode.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition
import downloadapp.presentation.onboarding.disk.usbmode.model.UsbMode
import fr.evlevel.download.R
import java.io.Serializable

public class UsbModeFragmentDirections private constructor() {
    private data class ActionUsbModeToDiskFormatWarning(
        public val boxId: String,
        public val partition: DiskSelectionPartition,
        public val usbMode: UsbMode?,
    ) : NavDirections {
        /**
         * Resource id of the navigation action that the navigation controller looks up.
         */
        public override val actionId: Int = R.id.action_usbMode_to_diskFormatWarning

        /**
         * A new Bundle is built on every read of arguments rather than cached.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("boxId", this.boxId)
                // Parcelable is tested before Serializable, so a type that implements both is
                // stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(DiskSelectionPartition::class.java)) {
                    result.putParcelable("partition", this.partition as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DiskSelectionPartition::class.java)) {
                    result.putSerializable("partition", this.partition as Serializable)
                } else {
                    throw UnsupportedOperationException(DiskSelectionPartition::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // UsbMode implements Parcelable, so this branch is taken; a null usbMode is stored
                // as a null value under its key.
                if (Parcelable::class.java.isAssignableFrom(UsbMode::class.java)) {
                    result.putParcelable("usbMode", this.usbMode as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(UsbMode::class.java)) {
                    result.putSerializable("usbMode", this.usbMode as Serializable?)
                } else {
                    throw UnsupportedOperationException(UsbMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    public companion object {
        /**
         * usbMode is nullable here, while boxId and partition must be given.
         */
        public fun actionUsbModeToDiskFormatWarning(
            boxId: String,
            partition: DiskSelectionPartition,
            usbMode: UsbMode?,
        ): NavDirections = ActionUsbModeToDiskFormatWarning(boxId, partition, usbMode)
    }
}
