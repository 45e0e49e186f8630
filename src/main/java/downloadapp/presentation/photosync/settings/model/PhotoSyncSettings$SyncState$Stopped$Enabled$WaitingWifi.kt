package downloadapp.presentation.photosync.settings.model

import java.util.Date

/**
 * A Stopped state whose lastSync may be null when none is recorded.
 */
data class `PhotoSyncSettings$SyncState$Stopped$Enabled$WaitingWifi`(
    override val lastSync: Date?,
) : PhotoSyncSettings.SyncState.Stopped
