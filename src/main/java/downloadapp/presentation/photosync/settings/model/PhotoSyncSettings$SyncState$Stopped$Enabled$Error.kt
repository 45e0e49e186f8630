package downloadapp.presentation.photosync.settings.model

import java.util.Date

/**
 * A sealed sub-hierarchy of Stopped, so a when can match both errors with one branch.
 */
sealed interface `PhotoSyncSettings$SyncState$Stopped$Enabled$Error` : PhotoSyncSettings.SyncState.Stopped {

    data class InvalidDestination(override val lastSync: Date?) : `PhotoSyncSettings$SyncState$Stopped$Enabled$Error`
    data class NeedsPermission(override val lastSync: Date?) : `PhotoSyncSettings$SyncState$Stopped$Enabled$Error`

}
