/*
 * Builds the navigation action from the video step to the destination step. The private
 * constructor leaves only the companion factory, which returns the action id and a Bundle carrying
 * `boxId`.
 */
package downloadapp.presentation.photosync.onboarding.video.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import fr.evlevel.download.R

class PhotoSyncVideoFragmentDirections private constructor() {
    data class ActionPhotoSyncVideoToPhotoSyncDestination(
            val boxId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_photoSyncVideo_to_photoSyncDestination

        /**
         * A fresh Bundle is built on each read, under the same "boxId" key that
         * `PhotoSyncVideoFragmentArgs.fromBundle` reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("boxId", this.boxId)
                return result
            }
    }

    companion object {
        fun actionPhotoSyncVideoToPhotoSyncDestination(boxId: String): NavDirections =
                ActionPhotoSyncVideoToPhotoSyncDestination(boxId)
    }
}
