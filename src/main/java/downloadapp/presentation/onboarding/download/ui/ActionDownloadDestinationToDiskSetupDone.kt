/*
 * Describes the navigation action to the disk-setup-done screen, carrying the selected partition.
 * Each read of arguments builds a new Bundle and stores the partition under the key "partition".
 */
package downloadapp.presentation.onboarding.download.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition
import fr.evlevel.download.R
import java.io.Serializable

data class ActionDownloadDestinationToDiskSetupDone(
    val partition: DiskSelectionPartition
) : NavDirections {
    override val actionId: Int get() = R.id.action_downloadDestination_to_diskSetupDone
    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is stored as
        // Parcelable. A type that implements neither makes every read of arguments throw. The
        // receiving screen must read "partition" in the matching form.
        if (Parcelable::class.java.isAssignableFrom(DiskSelectionPartition::class.java)) {
            result.putParcelable("partition", this.partition as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DiskSelectionPartition::class.java)) {
            result.putSerializable("partition", this.partition as Serializable)
        } else {
            throw UnsupportedOperationException(DiskSelectionPartition::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
