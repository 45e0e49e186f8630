/*
 * Stores photo sync preferences separately for each box id: photo and video switches, Wi-Fi-only,
 * selected folder ids, destination path, onboarding state and sync times.
 */
package downloadapp.domain.photosync.repository

interface PhotoSyncSettingsRepository {
    fun setPhotoSyncEnabled(boxId: String, enabled: Boolean)
    fun isPhotoSyncEnabled(boxId: String): Boolean
    fun setVideoSyncEnabled(boxId: String, enabled: Boolean)
    fun isVideoSyncEnabled(boxId: String): Boolean
    fun setUseWifiOnly(boxId: String, useWifiOnly: Boolean)
    fun isUseWifiOnly(boxId: String): Boolean
    fun setSyncFolderIds(boxId: String, folderIds: Set<String>)
    fun getSyncFolderIds(boxId: String): Set<String>
    fun setSyncDestination(boxId: String, path: String)
    fun getSyncDestinationPath(boxId: String): String?
    fun isOnboardingDone(boxId: String): Boolean
    fun setOnboardingDone(boxId: String)
    /**
     * Unlike the other setters, the time argument comes before boxId.
     */
    fun setLastSyncTime(time: Long, boxId: String)
    fun setNextSyncTime(time: Long, boxId: String)

    /**
     * Both times are nullable, so callers must handle a box with no recorded time.
     */
    fun getLastSyncTime(boxId: String): Long?
    fun getNextSyncTime(boxId: String): Long?
}
