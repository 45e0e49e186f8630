package downloadapp.domain.photosync.repository

import android.graphics.Bitmap
import downloadapp.domain.photosync.model.MediaFileInfo

interface MediaRepository {
    fun getSyncFolders(): java.util.ArrayList<*>
    fun getMediaFileIds(type: MediaFileInfo.Type, folderIds: Set<String>): List<Long>
    fun getMediaFileInfo(fileId: Long, type: MediaFileInfo.Type): MediaFileInfo

    /**
     * Suspends, so it must be called from a coroutine. The size is the requested width and height.
     */
    suspend fun getThumbnail(fileId: Long, fileType: MediaFileInfo.Type, width: Int, height: Int): Bitmap
}
