/*
 * Describes the navigation action from the folders screen to the download destination. It packs
 * boxId, partition and downloadsPath into a Bundle. boxId and partition use the same keys that
 * FoldersFragmentArgs reads.
 */
package downloadapp.presentation.onboarding.folders.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import downloadapp.presentation.onboarding.common.model.DiskSelectionPartition
import fr.evlevel.download.R
import java.io.Serializable

class FoldersFragmentDirections {
    data class ActionFoldersToDownloadDestination(
        val boxId: String,
        val partition: DiskSelectionPartition,
        val downloadsPath: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_folders_to_downloadDestination
        /**
         * A new Bundle is built on each read of this property, so later changes to it are not
         * kept.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("boxId", this.boxId)
                // Parcelable is tested first, so a partition class that implements both interfaces
                // is stored with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(DiskSelectionPartition::class.java)) {
                    result.putParcelable("partition", this.partition as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DiskSelectionPartition::class.java)) {
                    result.putSerializable("partition", this.partition as Serializable)
                } else {
                    throw UnsupportedOperationException(DiskSelectionPartition::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("downloadsPath", this.downloadsPath)
                return result
            }
    }

    companion object {
        /**
         * The declared return type is NavDirections, so callers get only the action id and
         * arguments, not the data class fields.
         */
        fun actionFoldersToDownloadDestination(
            boxId: String,
            partition: DiskSelectionPartition,
            downloadsPath: String,
        ): NavDirections = ActionFoldersToDownloadDestination(boxId, partition, downloadsPath)
    }
}
