package downloadapp.presentation.photosync.settings.model

import java.util.Date

/**
 * A Stopped state that carries lastSync, which may be null.
 */
data class `PhotoSyncSettings$SyncState$Stopped$Enabled$Delayed`(
    override val lastSync: Date?,
) : PhotoSyncSettings.SyncState.Stopped
