/*
 * Builds the navigation requests that leave the disk selection screen for four destinations, with
 * one NavDirections data class per destination, created through companion factories that fill in
 * defaults. Each class pairs a fixed generated action id with an argument Bundle that is rebuilt
 * from its fields every time arguments is read. Partition and USB mode values are written after a
 * runtime check of whether their declared type is Parcelable or Serializable. Parcelable is tried
 * first, so a type that implements both is stored as a Parcelable.
 */
package downloadapp.presentation.onboarding.disk.select.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition
import downloadapp.presentation.onboarding.disk.usbmode.model.UsbMode
import fr.evlevel.download.R
import java.io.Serializable

class SelectDiskFragmentDirections {
    /**
     * As a data class, two directions with equal boxId, partition and resultKey compare equal;
     * resultKey may be null and is then stored in the bundle as a null string.
     */
    data class ActionSelectDiskToDiskConfirm(
        val boxId: String,
        val partition: DiskSelectionPartition,
        val resultKey: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_selectDisk_to_diskConfirm

        /**
         * A fresh Bundle is built on each read, so changing a returned bundle never affects later
         * reads.
         */
        override val arguments: Bundle
            get() = Bundle()
                .also { bundle ->
                    bundle.putString("boxId", boxId)
                    when {
                        // The test is on the declared class, not the instance, so the same branch
                        // runs on every call; if DiskSelectionPartition is neither type, the
                        // exception is thrown when arguments is read, not when the object is
                        // constructed.
                        Parcelable::class.java.isAssignableFrom(DiskSelectionPartition::class.java) -> {
                            bundle.putParcelable("partition", partition as Parcelable)
                        }
                        Serializable::class.java.isAssignableFrom(DiskSelectionPartition::class.java) -> {
                            bundle.putSerializable("partition", partition as Serializable)
                        }
                        else -> throw UnsupportedOperationException(DiskSelectionPartition::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                    bundle.putString("resultKey", this.resultKey)
                }
    }

    data class ActionSelectDiskToDiskFormatWarning(
        val boxId: String,
        val partition: DiskSelectionPartition,
        val usbMode: UsbMode?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_selectDisk_to_diskFormatWarning

        override val arguments: Bundle
            get() = Bundle()
                .also { bundle ->
                    when {
                        // This check has no failing branch, unlike the partition checks: if
                        // UsbMode is neither Parcelable nor Serializable the key is left out, and
                        // a null usbMode is stored as a null entry under either branch.
                        Parcelable::class.java.isAssignableFrom(UsbMode::class.java) -> {
                            bundle.putParcelable("usbMode", this.usbMode as Parcelable?)
                        }
                        Serializable::class.java.isAssignableFrom(UsbMode::class.java) -> {
                            bundle.putSerializable("usbMode", this.usbMode as Serializable?)
                        }
                    }
                    bundle.putString("boxId", boxId)
                    when {
                        Parcelable::class.java.isAssignableFrom(DiskSelectionPartition::class.java) -> {
                            bundle.putParcelable("partition", partition as Parcelable)
                        }
                        Serializable::class.java.isAssignableFrom(DiskSelectionPartition::class.java) -> {
                            bundle.putSerializable("partition", partition as Serializable)
                        }
                        else -> throw UnsupportedOperationException(DiskSelectionPartition::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
    }

    /**
     * The factory passes only boxId, so directions built through it always carry the default
     * result key; a different key requires the constructor.
     */
    data class ActionSelectDiskToOnboardingRaid(
        val boxId: String,
        val resultKey: String = "x-SelectDiskFragment-raid-advice-result-key",
    ) : NavDirections {
        override val actionId: Int = R.id.action_selectDisk_to_onboarding_raid

        override val arguments: Bundle
            get() = Bundle()
                .also { bundle ->
                    bundle.putString("boxId", boxId)
                    bundle.putString("resultKey", this.resultKey)
                }
    }

    data class ActionSelectDiskToUsbMode(
        val boxId: String,
        val partition: DiskSelectionPartition,
    ) : NavDirections {
        override val actionId: Int = R.id.action_selectDisk_to_usbMode

        override val arguments: Bundle
            get() = Bundle()
                .also { bundle ->
                    bundle.putString("boxId", boxId)
                    when {
                        Parcelable::class.java.isAssignableFrom(DiskSelectionPartition::class.java) -> {
                            bundle.putParcelable("partition", partition as Parcelable)
                        }
                        Serializable::class.java.isAssignableFrom(DiskSelectionPartition::class.java) -> {
                            bundle.putSerializable("partition", partition as Serializable)
                        }
                        else -> throw UnsupportedOperationException(DiskSelectionPartition::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                }
    }

    /**
     * The factories return the NavDirections interface, so callers do not depend on the nested
     * class types; an omitted resultKey or usbMode defaults to null.
     */
    companion object {
        fun actionSelectDiskToDiskConfirm(
            boxId: String,
            partition: DiskSelectionPartition,
            resultKey: String? = null,
        ): NavDirections = ActionSelectDiskToDiskConfirm(boxId, partition, resultKey)

        fun actionSelectDiskToDiskFormatWarning(
            boxId: String,
            partition: DiskSelectionPartition,
            usbMode: UsbMode? = null,
        ): NavDirections = ActionSelectDiskToDiskFormatWarning(boxId, partition, usbMode)

        fun actionSelectDiskToOnboardingRaid(boxId: String): NavDirections =
            ActionSelectDiskToOnboardingRaid(boxId)

        fun actionSelectDiskToUsbMode(boxId: String, partition: DiskSelectionPartition): NavDirections =
            ActionSelectDiskToUsbMode(boxId, partition)
    }
}
