package downloadapp.domain.file.repository

import downloadapp.domain.file.model.FileSettings
import downloadapp.domain.file.model.TvRecordSettings

interface FileSettingsRepository {

    /**
     * Ids are kept as a Set, so duplicate task ids collapse into one.
     */
    fun setApplicationStartedTaskUniqueIds(key: String, taskUniqueIds: Set<Int>)

    /**
     * Returns a non-null set, unlike the other getters here, which can return null.
     */
    fun getApplicationStartedTaskUniqueIds(key: String): Set<Int>

    /**
     * Null means no partition path is stored for this key.
     */
    fun getCurrentPartitionPath(key: String): String?

    fun setCurrentPartitionPath(key: String, partitionPath: String?)

    /**
     * Get the cached preferred file settings.
     */
    fun getPreferredFileSettings(key: String): FileSettings

    /**
     * Cache the current file settings as the preferred ones.
     */
    fun setPreferredFileSettings(key: String, fileSettings: FileSettings)

    /**
     * Get the cached Tv Record settings.
     */
    fun getTvRecordSettings(key: String): TvRecordSettings?

    /**
     * Cache the current Tv Record settings.
     */
    fun setTvRecordSettings(key: String, tvRecordSettings: TvRecordSettings)
}
