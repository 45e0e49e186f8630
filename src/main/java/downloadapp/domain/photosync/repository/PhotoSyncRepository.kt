/*
 * Uploads media files into a box folder and records which media items each box has already synced.
 */
package downloadapp.domain.photosync.repository

import downloadapp.domain.file.model.FileUpload
import downloadapp.domain.photosync.model.MediaFileInfo
import kotlinx.coroutines.flow.Flow

interface PhotoSyncRepository {
    fun syncFile(
        boxId: String,
        fileInfo: MediaFileInfo,
        destinationPath: String,
    ): Flow<FileUpload>

    /**
     * Synced state is keyed by box id, file id and media type together.
     */
    suspend fun isMediaSynced(boxId: String, fileId: Long, fileType: MediaFileInfo.Type): Boolean
    suspend fun setMediaSynced(boxId: String, fileId: Long, fileType: MediaFileInfo.Type)
    suspend fun clearAllMediaSynced(boxId: String)
}
