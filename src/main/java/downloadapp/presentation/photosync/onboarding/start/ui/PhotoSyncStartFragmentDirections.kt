/*
 * Builds NavDirections for the two exits of the start screen. Each one pairs a navigation action
 * id with a Bundle that carries the boxId under the "boxId" key. The private constructor and the
 * private data classes leave the companion factories as the only entry point, and the data classes
 * still give each action value equality.
 */
package downloadapp.presentation.photosync.onboarding.start.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import fr.evlevel.download.R

class PhotoSyncStartFragmentDirections private constructor() {
    private data class ActionPhotoSyncStartFragmentToPhotoSyncPermission(
        val boxId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_photoSyncStartFragment_to_photoSyncPermission

        /**
         * Builds a new Bundle on every read, so a caller that changes it does not affect later
         * reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("boxId", this.boxId)
                return result
            }
    }

    private data class ActionPhotoSyncStartFragmentToSyncFolderSelection(
        val boxId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_photoSyncStartFragment_to_syncFolderSelection

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("boxId", this.boxId)
                return result
            }
    }

    /**
     * Both factories return the NavDirections interface, so callers never depend on the concrete
     * action classes.
     */
    companion object {
        fun actionPhotoSyncStartFragmentToPhotoSyncPermission(boxId: String): NavDirections =
                ActionPhotoSyncStartFragmentToPhotoSyncPermission(boxId)

        fun actionPhotoSyncStartFragmentToSyncFolderSelection(boxId: String): NavDirections =
                ActionPhotoSyncStartFragmentToSyncFolderSelection(boxId)
    }
}
