package downloadapp.domain.photosync.repository

import android.graphics.Bitmap
import downloadapp.domain.photosync.model.MediaFileInfo
import downloadapp.domain.photosync.model.MediaFolder

interface MediaRepository {
    fun getSyncFolders(): List<MediaFolder>
    fun getMediaFileIds(type: MediaFileInfo.Type, folderIds: Set<String>): List<Long>
    /**
     * Null when the media store has no such item.
     */
    fun getMediaFileInfo(fileId: Long, type: MediaFileInfo.Type): MediaFileInfo?

    /**
     * Suspends, so it must be called from a coroutine. The size is the requested width and height.
     * Null when the media file is gone.
     */
    suspend fun getThumbnail(fileId: Long, fileType: MediaFileInfo.Type, width: Int, height: Int): Bitmap?
}
