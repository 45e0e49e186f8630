/*
 * Wraps the file, settings and storage repositories for a box given by boxId. getFiles lists a
 * folder and recomputes the third flag of each image type from the file size. getFileState probes
 * a path by listing it and, on PathNotFoundException, checks the box's mounted partitions to tell
 * a missing file from a missing disk. getTvRecords filters the box's records down to one folder
 * tree. No state is shared beyond the three repositories, and the calls need no set order.
 */
package downloadapp.domain.file.usecase

import common.domain.error.model.PathNotFoundException
import downloadapp.data.files.repository.FileRepositoryImpl
import downloadapp.data.files.repository.FileSettingsRepositoryImpl
import downloadapp.data.files.repository.StorageRepositoryImpl
import downloadapp.domain.file.mapper.PathUtils
import downloadapp.domain.file.model.File
import downloadapp.domain.file.model.FileBase
import downloadapp.domain.file.model.FileSettings
import downloadapp.domain.file.model.FileState
import downloadapp.domain.file.model.FileType
import downloadapp.domain.file.model.Partition
import downloadapp.domain.file.model.TvRecord
import downloadapp.domain.file.repository.FileRepository
import downloadapp.domain.file.repository.FileSettingsRepository
import downloadapp.domain.storage.repository.StorageRepository
import kotlinx.coroutines.coroutineScope

class FileSystemUseCase(
    fileRepository: FileRepositoryImpl,
    settingsRepository: FileSettingsRepositoryImpl,
    storageRepository: StorageRepositoryImpl
) {
    /**
     * The fields are typed as the domain interfaces, although the constructor takes the concrete
     * implementations.
     */
    val fileRepository: FileRepository = fileRepository
    val settingsRepository: FileSettingsRepository = settingsRepository
    val storageRepository: StorageRepository = storageRepository

    fun getPreferredFileSettings(boxId: String): FileSettings = settingsRepository.getPreferredFileSettings(boxId)

    suspend fun getFiles(boxId: String, path: String): List<FileBase> {
        // Only File entries with an IMAGE type are rebuilt. For example, a size of 11_000_000
        // gives true and 11_000_001 gives false; mimeType and isThumbnailSupported are carried
        // over unchanged.
        return fileRepository.getFileList(boxId, path).map { file ->
            if (file is File && file.type is FileType.IMAGE) {
                // images up to 11 MB get the flag set, larger ones get it cleared
                file.copy(
                    type = FileType.IMAGE(
                        file.type.mimeType,
                        file.type.isThumbnailSupported,
                        file.size <= 11_000_000
                    )
                )
            } else {
                file
            }
        }
    }

    suspend fun getFileState(boxId: String, path: String): FileState = coroutineScope {
        try {
            // The listing itself is discarded. Only whether it throws matters, and exceptions
            // other than PathNotFoundException propagate to the caller.
            fileRepository.getFileList(boxId, path)
            FileState.EXISTS
        } catch (pnfe: PathNotFoundException) {
            // This is compared for exact equality with each mounted partition's path.
            val partitionPath = PathUtils.getPartitionPath(path)
            // a mounted partition at the path means only the file is missing
            val fileNotFound = storageRepository.getStorageList(boxId)
                .filter {
                    it.state == Partition.State.MOUNTED
                }
                .any {
                    it.path == partitionPath
                }
            if (fileNotFound) {
                FileState.FILE_NOT_FOUND
            } else {
                FileState.DISK_NOT_FOUND
            }
        }
    }

    /**
     * Keeps records in path and in its sub-folders, not in a sibling whose name starts the same.
     */
    suspend fun getTvRecords(boxId: String, path: String): List<TvRecord> =
        fileRepository.getTvRecords(boxId).filter {
            // The trailing slash is trimmed before the separator is appended. So "/rec" and
            // "/rec/" both keep "/rec/a.ts" but drop "/records/x". A path of "/" keeps every path
            // starting with "/".
            it.path == path || it.path.startsWith(path.trimEnd('/') + "/")
        }
}
