/*
 * Handles box file paths: it keeps the current partition path for each box, finds one file entry
 * by path, and sorts paths into kinds for browsing. getPathBrowsing builds a PathBrowsing from the
 * previous and new paths and takes its type from getPathType. getPathType caches the TV-record
 * paths of each box in the settings repository and fetches them again from the file repository
 * once they are a minute old.
 */
package downloadapp.domain.file.usecase

import android.util.Log
import android.webkit.MimeTypeMap
import common.domain.error.model.PathNotFoundException
import downloadapp.data.files.repository.FileRepositoryImpl
import downloadapp.data.files.repository.FileSettingsRepositoryImpl
import downloadapp.domain.file.mapper.PathUtils
import downloadapp.domain.file.model.FileBase
import downloadapp.domain.file.model.PathBrowsing
import downloadapp.domain.file.model.PathType
import downloadapp.domain.file.model.TvRecordSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class FilePathUseCase(
    private val fileRepository: FileRepositoryImpl,
    val settingsRepository: FileSettingsRepositoryImpl
) {
    fun getCurrentPartitionPath(boxId: String): String? = settingsRepository.getCurrentPartitionPath(boxId)

    /**
     * A null path forgets the stored one.
     */
    fun setCurrentPartitionPath(boxId: String, partitionPath: String?) =
        settingsRepository.setCurrentPartitionPath(boxId, partitionPath)

    fun getName(path: String): String = PathUtils.getName(path)

    fun getParentPath(path: String): String? = PathUtils.getParent(path)

    fun getPartitionPath(path: String): String = PathUtils.getPartitionPath(path)

    suspend fun getFile(boxId: String, path: String): FileBase {
        // A path with an extension is listed directly and its first entry is taken. Any other path
        // is found by listing its parent and matching fullPath exactly.
        val fileList = MimeTypeMap.getFileExtensionFromUrl(path).isNotEmpty().let {
            if (it) {
                fileRepository.getFileList(boxId, path).firstOrNull()
            } else {
                PathUtils.getParent(path)?.let { parent ->
                    fileRepository.getFileList(boxId, parent).firstOrNull { it.fullPath == path }
                }
            }
        }
        // A path with no match, or with no parent, ends here as PathNotFoundException.
        return fileList ?: throw PathNotFoundException()
    }

    suspend fun getPathBrowsing(
        boxId: String,
        previousPath: String?,
        fullPath: String
    ) = PathBrowsing(
        id = fullPath.removeSuffix("/").hashCode().toString(),
        name = PathUtils.getName(fullPath),
        fullPath = fullPath,
        direction = if (previousPath != null && fullPath != previousPath) {
            when {
                // With previous "/disk/movies", the full path "/disk/movies/2020" is FORWARD and
                // the reverse is BACKWARD. Adding "/" stops "/disk/movies2" from counting as a
                // child. A null previous path, or the same path, gives NONE.
                fullPath.startsWith(previousPath.removeSuffix("/") + "/") -> PathBrowsing.Direction.FORWARD
                previousPath.startsWith(fullPath.removeSuffix("/") + "/") -> PathBrowsing.Direction.BACKWARD
                else -> PathBrowsing.Direction.UNKNOWN
            }
        } else PathBrowsing.Direction.NONE,
        pathType = getPathType(boxId, fullPath)
    )

    suspend fun getPathType(
        boxId: String,
        path: String
    ): PathType {
        return when {
            PathUtils.isRootPath(path) -> PathType.ROOT
            // A single segment after the leading slashes, such as "/disk", is a disk root.
            // "/disk/movies" goes on to the record check.
            !path.trimStart('/').contains("/") -> PathType.DISK_ROOT
            else -> {
                coroutineScope {
                    val isTvRecord = try {
                        var tvRecordSettings: TvRecordSettings? = settingsRepository.getTvRecordSettings(boxId)
                        // Cached record paths are reloaded once they are older than SETTINGS_REFRESH
                        if (tvRecordSettings != null && System.currentTimeMillis() - tvRecordSettings.lastUpdate >= SETTINGS_REFRESH) {
                            tvRecordSettings = null
                        }
                        (tvRecordSettings ?: run {
                            withContext(Dispatchers.Default) {
                                // Records and schedules are fetched at the same time. Their paths
                                // are merged and duplicates are removed before they are stored
                                // with the current time.
                                val records = async { fileRepository.getTvRecords(boxId) }
                                val schedules = async { fileRepository.getTvRecordSchedules(boxId) }
                                settingsRepository.setTvRecordSettings(
                                    boxId,
                                    TvRecordSettings(
                                        System.currentTimeMillis(),
                                        (schedules.await() + records.await()).map { it.path }.distinct()
                                    )
                                )
                            }
                            // The stored settings are read back from the repository, so later
                            // calls and this one see the same cache.
                            settingsRepository.getTvRecordSettings(boxId)
                        }).pathList.contains(path)
                    } catch (e: Exception) {
                        Log.w("FilePathUseCase", "Unable to get records settigns", e)
                        false
                    }

                    if (isTvRecord) PathType.TV_RECORD else PathType.DEFAULT
                }
            }
        }
    }

    companion object {

        /**
         * 60,000 ms.
         */
        private val SETTINGS_REFRESH = TimeUnit.MINUTES.toMillis(1)
    }
}
