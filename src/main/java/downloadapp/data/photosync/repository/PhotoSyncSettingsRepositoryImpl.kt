/*
 * Exposes each photo sync setting of a box as its own getter or setter, backed by a single
 * settings object per box in AppConfigurationRepository. Every getter fetches the whole object for
 * the box and returns one field. Every setter reads the stored object, copies it with one field
 * changed, and writes the whole object back. Setters called one after another on the same box
 * therefore build on each other, because each one starts from the latest stored object rather than
 * from a cached copy. Calls for different boxes read and write separate objects.
 */
package downloadapp.data.photosync.repository

import downloadapp.data.configuration.repository.AppConfigurationRepository
import downloadapp.domain.photosync.repository.PhotoSyncSettingsRepository

class PhotoSyncSettingsRepositoryImpl(
    private val settingsRepository: AppConfigurationRepository,
) : PhotoSyncSettingsRepository {

    /**
     * Whatever nullable value the stored settings hold is returned unchanged, null included.
     */
    override fun getLastSyncTime(boxId: String): Long? {
        return settingsRepository.getPhotoSyncSettings(boxId).lastSyncTime
    }

    override fun getNextSyncTime(boxId: String): Long? {
        return settingsRepository.getPhotoSyncSettings(boxId).nextSyncTime
    }

    override fun getSyncDestinationPath(boxId: String): String? {
        return settingsRepository.getPhotoSyncSettings(boxId).destinationPath
    }

    /**
     * Returns the stored set as it is; an empty set means no folders are selected.
     */
    override fun getSyncFolderIds(boxId: String): Set<String> {
        return settingsRepository.getPhotoSyncSettings(boxId).folderSelection
    }

    override fun isOnboardingDone(boxId: String): Boolean {
        return settingsRepository.getPhotoSyncSettings(boxId).onboardingDone
    }

    override fun isPhotoSyncEnabled(boxId: String): Boolean {
        return settingsRepository.getPhotoSyncSettings(boxId).isEnabled
    }

    override fun isUseWifiOnly(boxId: String): Boolean {
        return settingsRepository.getPhotoSyncSettings(boxId).useWifiOnly
    }

    override fun isVideoSyncEnabled(boxId: String): Boolean {
        return settingsRepository.getPhotoSyncSettings(boxId).syncVideos
    }

    /**
     * The time comes before boxId here, while the other setters take boxId first.
     */
    override fun setLastSyncTime(lastSyncTime: Long, boxId: String) {
        val settings = settingsRepository.getPhotoSyncSettings(boxId)
        // copy keeps every other field as stored, so only lastSyncTime changes.
        settingsRepository.setPhotoSyncSettings(
            boxId, settings.copy(
                lastSyncTime = lastSyncTime
            )
        )
    }

    override fun setNextSyncTime(nextSyncTime: Long, boxId: String) {
        val settings = settingsRepository.getPhotoSyncSettings(boxId)
        settingsRepository.setPhotoSyncSettings(
            boxId, settings.copy(
                nextSyncTime = nextSyncTime
            )
        )
    }

    /**
     * The flag can only be set to true here; nothing in this class sets it back to false.
     */
    override fun setOnboardingDone(boxId: String) {
        val settings = settingsRepository.getPhotoSyncSettings(boxId)
        settingsRepository.setPhotoSyncSettings(boxId, settings.copy(onboardingDone = true))
    }

    override fun setPhotoSyncEnabled(boxId: String, enabled: Boolean) {
        val settings = settingsRepository.getPhotoSyncSettings(boxId)
        settingsRepository.setPhotoSyncSettings(boxId, settings.copy(isEnabled = enabled))
    }

    override fun setSyncDestination(boxId: String, fullPath: String) {
        val settings = settingsRepository.getPhotoSyncSettings(boxId)
        // The value passed as fullPath is what getSyncDestinationPath returns later.
        settingsRepository.setPhotoSyncSettings(boxId, settings.copy(destinationPath = fullPath))
    }

    override fun setSyncFolderIds(boxId: String, folderIds: Set<String>) {
        val settings = settingsRepository.getPhotoSyncSettings(boxId)
        settingsRepository.setPhotoSyncSettings(
            boxId,
            settings.copy(folderSelection = folderIds)
        )
    }

    override fun setUseWifiOnly(boxId: String, useWifiOnly: Boolean) {
        val settings = settingsRepository.getPhotoSyncSettings(boxId)
        settingsRepository.setPhotoSyncSettings(boxId, settings.copy(useWifiOnly = useWifiOnly))
    }

    override fun setVideoSyncEnabled(boxId: String, syncVideos: Boolean) {
        val settings = settingsRepository.getPhotoSyncSettings(boxId)
        settingsRepository.setPhotoSyncSettings(boxId, settings.copy(syncVideos = syncVideos))
    }
}
