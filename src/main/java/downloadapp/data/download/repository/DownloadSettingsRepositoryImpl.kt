package downloadapp.data.download.repository

import androidx.core.content.edit

import downloadapp.data.configuration.entity.DownloadSettings
import downloadapp.data.configuration.repository.AppConfigurationRepository
import downloadapp.domain.download.model.NewDownloadType
import downloadapp.domain.download.repository.DownloadSettingsRepository

class DownloadSettingsRepositoryImpl(
    private val appPreferences: AppConfigurationRepository
) : DownloadSettingsRepository {

    // Dismissal state is read from memory first, then from the preferences.
    private val destinationWarningDismissedMap = mutableMapOf<String, Boolean>()

    override fun setNewDownloadType(boxId: String, type: NewDownloadType) {
        val downloadSettings = appPreferences.getDownloadSettings(boxId)
        // The stored enum has only NONE, FILE and LINK, so MAGNET is saved as LINK.
        val storedDownloadType = when (type) {
            NewDownloadType.FILE -> DownloadSettings.NewDownloadType.FILE
            NewDownloadType.LINK -> DownloadSettings.NewDownloadType.LINK
            NewDownloadType.MAGNET -> DownloadSettings.NewDownloadType.LINK
        }
        // The dismissal flag is rewritten with its stored value so this edit leaves it unchanged.
        appPreferences.getBoxPreferences(boxId).edit {
            // Stored as an ordinal, so reordering the stored enum changes what existing
            // preferences mean.
            putInt("newDownloadType", storedDownloadType.ordinal)
            putBoolean(
                "newDownloadWarningDismissed",
                downloadSettings.isDestinationWarningDismissed
            )
        }
    }

    override fun getNewDownloadType(boxId: String): NewDownloadType? {
        val downloadSettings = appPreferences.getDownloadSettings(boxId)
        return when (downloadSettings.type) {
            // NONE maps to null, meaning no type is preselected.
            DownloadSettings.NewDownloadType.NONE -> null
            DownloadSettings.NewDownloadType.FILE -> NewDownloadType.FILE
            DownloadSettings.NewDownloadType.LINK -> NewDownloadType.LINK
        }

    }

    /**
     * After the instance is recreated this falls back to the stored dismissal flag.
     */
    override fun isDownloadDestinationWarningDismissed(boxId: String) =
        destinationWarningDismissedMap[boxId]
            ?: appPreferences.getDownloadSettings(boxId).isDestinationWarningDismissed

    override fun setDownloadDestinationWarningDismissed(boxId: String) {
        destinationWarningDismissedMap[boxId] = true
        val downloadSettings = appPreferences.getDownloadSettings(boxId)
        appPreferences.getBoxPreferences(boxId).edit {
            // The stored type is written back unchanged so only the dismissal flag changes.
            putInt("newDownloadType", downloadSettings.type.ordinal)
            putBoolean("newDownloadWarningDismissed", true)
        }
    }
}
