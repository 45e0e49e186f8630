/*
 * Photo sync settings: on or off, chosen folders, video and wifi-only flags, last sync time and
 * permissions. Destination gives the target folder's path, its partition and whether it exists.
 */
package downloadapp.domain.photosync.model

import androidx.annotation.Keep

@Keep
data class PhotoSyncSettings(
    val isEnabled: Boolean,
    val destination: Destination,
    val folderSelection: List<SyncFolder>,
    val syncVideos: Boolean,
    val useWifiOnly: Boolean,
    val lastSyncTime: Long?,
    val hasRequiredPermissions: Boolean,
) {
    data class Destination(
        val fullPath: String,
        val folderName: String,
        val partitionName: String?,
        val exists: Boolean,
        val hasMultiplePartitions: Boolean,
    )
}
