/*
 * Describes the single action from folder selection to the video sync step, pairing its action id
 * with a bundle that carries the box id.
 */
package downloadapp.presentation.photosync.onboarding.folder.ui

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import fr.evlevel.download.R

class SyncFolderSelectionFragmentDirections private constructor() {

    @SuppressLint("ParcelCreator")
    data class ActionSyncFolderSelectionToPhotoSyncVideo(
        val boxId: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_syncFolderSelection_to_photoSyncVideo
        override val arguments: Bundle
            get() {
                // A new Bundle is built on each read of arguments, so edits to a returned bundle
                // are not kept.
                val result = Bundle()
                result.putString("boxId", this.boxId)
                return result
            }
    }
}
