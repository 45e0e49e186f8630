/*
 * Builds the navigation action from the permission screen to the sync start screen. The only
 * public entry is the companion factory, which wraps the box id in a private NavDirections whose
 * arguments bundle carries it under "boxId".
 */
package downloadapp.presentation.photosync.onboarding.permission.ui

import android.os.Bundle

import androidx.navigation.NavDirections

import fr.evlevel.download.R

class PhotoSyncPermissionFragmentDirections private constructor() {
    private class ActionPhotoSyncPermissionToPhotoSyncStartFragment(val boxId: String) : NavDirections {
        /**
         * Resource id of the action that the navigation graph maps to the sync start destination.
         */
        override val actionId = R.id.action_photoSyncPermission_to_photoSyncStartFragment

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as ActionPhotoSyncPermissionToPhotoSyncStartFragment
            if (boxId != other.boxId) return false
            return true
        }

        override fun hashCode(): Int {
            var result = boxId.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionPhotoSyncPermissionToPhotoSyncStartFragment(boxId=$boxId)"
        }

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read, so callers never share one instance.
                val result = Bundle()
                result.putString("boxId", this.boxId)
                return result
            }
    }

    companion object {
        fun actionPhotoSyncPermissionToPhotoSyncStartFragment(boxId: String): NavDirections = ActionPhotoSyncPermissionToPhotoSyncStartFragment(boxId)
    }
}
