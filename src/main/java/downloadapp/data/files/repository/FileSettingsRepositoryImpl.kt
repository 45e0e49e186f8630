/*
 * Keeps file browser state separately for each box in that box's SharedPreferences. The state
 * covers started task ids, the current partition path, sort and display mode, and the TV record
 * path list with its last update time. Every method first fetches the box's preferences through
 * AppConfigurationRepository, so values never mix across boxes. Getters fall back to defaults when
 * a key is missing.
 */
package downloadapp.data.files.repository

import androidx.core.content.edit

import downloadapp.data.configuration.entity.FileDisplaySettings
import downloadapp.data.configuration.repository.AppConfigurationRepository
import downloadapp.data.files.mapper.FileDisplaySettingToDomainMapper
import downloadapp.data.files.mapper.FileSettingToDomainMapper
import downloadapp.domain.file.model.FileSettings
import downloadapp.domain.file.model.TvRecordSettings
import downloadapp.domain.file.repository.FileSettingsRepository

class FileSettingsRepositoryImpl(private val appPreferences: AppConfigurationRepository) : FileSettingsRepository {

    /**
     * Parses the comma-joined string written by setApplicationStartedTaskUniqueIds. "3,x,7" gives
     * {3, 7}, since non-numeric parts are dropped. Both a missing key and an empty string give an
     * empty set.
     */
    override fun getApplicationStartedTaskUniqueIds(boxId: String): Set<Int> = appPreferences.getBoxPreferences(boxId)
        .getString("pref_started_task_ids", null)
        ?.split(",")
        ?.mapNotNull(String::toIntOrNull)
        ?.toSet()
        ?: emptySet()

    override fun getCurrentPartitionPath(boxId: String): String? = appPreferences.getBoxPreferences(boxId)
        .getString("pref_current_partition_path", null)

    override fun getPreferredFileSettings(boxId: String): FileSettings {
        val preferences = appPreferences.getBoxPreferences(boxId)
        // Enums are stored by ordinal, so reordering SortType or DisplayMode changes what saved
        // ints mean. A missing key picks the first constant, and an out-of-range ordinal throws.
        val displaySettings = FileDisplaySettings(
            sortType = FileDisplaySettings.SortType.values()[preferences.getInt("fileSortType", 0)],
            displayMode = FileDisplaySettings.DisplayMode.values()[preferences.getInt("fileDisplayMode", 0)]
        )
        return FileSettingToDomainMapper(displaySettings)
    }

    override fun getTvRecordSettings(boxId: String): TvRecordSettings {
        val preferences = appPreferences.getBoxPreferences(boxId)
        // The paths were stored as a set, so duplicates are gone and the original list order is
        // not kept.
        val pathList = preferences.getStringSet("tvRecordPathList", emptySet())?.toList() ?: emptyList()
        // A missing timestamp reads as 0L.
        val lastUpdate = preferences.getLong("tvRecordLastUpdate", 0L)
        return TvRecordSettings(lastUpdate, pathList)
    }

    override fun setApplicationStartedTaskUniqueIds(boxId: String, startedTaskUniqueIds: Set<Int>) = appPreferences.getBoxPreferences(boxId)
        .edit {
            // An empty set is saved as "", which the getter reads back as an empty set.
            putString("pref_started_task_ids", startedTaskUniqueIds.joinToString(","))
        }

    override fun setCurrentPartitionPath(boxId: String, partitionPath: String?) {
        val preferences = appPreferences.getBoxPreferences(boxId)
        preferences.edit {
            // For SharedPreferences, putString with null removes the key, so the getter returns
            // null again.
            putString("pref_current_partition_path", partitionPath)
        }
    }

    override fun setPreferredFileSettings(boxId: String, fileSettings: FileSettings) {
        val fileDisplaySettings = FileDisplaySettingToDomainMapper(fileSettings)
        val preferences = appPreferences.getBoxPreferences(boxId)

        preferences.edit {
            // These writes mirror the index lookup in getPreferredFileSettings.
            putInt("fileSortType", fileDisplaySettings.sortType.ordinal)
            putInt("fileDisplayMode", fileDisplaySettings.displayMode.ordinal)
        }
    }

    override fun setTvRecordSettings(boxId: String, tvRecordSettings: TvRecordSettings) {
        val preferences = appPreferences.getBoxPreferences(boxId)

        preferences.edit {
            // toSet drops duplicate paths before saving.
            putStringSet("tvRecordPathList", tvRecordSettings.pathList.toSet())
            putLong("tvRecordLastUpdate", tvRecordSettings.lastUpdate)
        }
    }
}
