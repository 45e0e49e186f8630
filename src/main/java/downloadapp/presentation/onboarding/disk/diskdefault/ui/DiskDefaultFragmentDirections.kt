/*
 * Builds the three navigation actions that leave the disk-default screen. Each companion factory
 * wraps its arguments in a data class that pairs a fixed action id with a Bundle, and that Bundle
 * is rebuilt each time arguments is read. Object arguments are stored under their parameter name:
 * as Parcelable if the type implements it, otherwise as Serializable. The getter throws
 * UnsupportedOperationException when the type is neither. Because these are data classes, two
 * actions with equal arguments compare equal.
 */
package downloadapp.presentation.onboarding.disk.diskdefault.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.advice.model.AdviceUi
import java.io.Serializable

class DiskDefaultFragmentDirections {
    companion object {
        /**
         * Carries boxId together with the partition, unlike the setup-done action, which passes
         * only the partition.
         */
        fun actionDiskDefaultToFolders(
            boxId: String,
            partition: DiskSelectionPartition
        ): NavDirections = ActionDiskDefaultToFolders(boxId, partition)

        fun actionDiskDefaultToDiskSetupDone(partition: DiskSelectionPartition): NavDirections =
            ActionDiskDefaultToDiskSetupDone(partition)

        fun actionDiskDefaultToUsbAdvice(adviceUi: AdviceUi): NavDirections =
            ActionDiskDefaultToUsbAdvice(adviceUi)
    }

    data class ActionDiskDefaultToFolders(
        val boxId: String,
        val partition: DiskSelectionPartition
    ) : NavDirections {
        /**
         * Id of this action's navigation resource, read together with arguments when navigating.
         */
        override val actionId: Int = R.id.action_diskDefault_to_folders

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("boxId", this.boxId)
                // The check is made on the declared class, not on the runtime object, so every
                // instance takes the same branch; Parcelable wins when a type implements both
                // interfaces.
                if (Parcelable::class.java.isAssignableFrom(DiskSelectionPartition::class.java)) {
                    result.putParcelable("partition", this.partition as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DiskSelectionPartition::class.java)) {
                    result.putSerializable("partition", this.partition as Serializable)
                } else {
                    // Reached only if DiskSelectionPartition implements neither interface; the
                    // exception is thrown when arguments is read, not when the action is created.
                    throw UnsupportedOperationException(
                        DiskSelectionPartition::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    /**
     * Encodes the partition exactly as ActionDiskDefaultToFolders does, but without the boxId
     * entry.
     */
    data class ActionDiskDefaultToDiskSetupDone(
        val partition: DiskSelectionPartition
    ) : NavDirections {
        override val actionId: Int = R.id.action_diskDefault_to_diskSetupDone

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(DiskSelectionPartition::class.java)) {
                    result.putParcelable("partition", this.partition as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DiskSelectionPartition::class.java)) {
                    result.putSerializable("partition", this.partition as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        DiskSelectionPartition::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    data class ActionDiskDefaultToUsbAdvice(val adviceUi: AdviceUi) : NavDirections {
        override val actionId: Int = R.id.action_diskDefault_to_usbAdvice

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // AdviceUi is stored under the key adviceUi, so the destination's argument has to
                // use that same name.
                if (Parcelable::class.java.isAssignableFrom(AdviceUi::class.java)) {
                    result.putParcelable("adviceUi", this.adviceUi as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AdviceUi::class.java)) {
                    result.putSerializable("adviceUi", this.adviceUi as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        AdviceUi::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }
}
