/*
 * Records one media item synced to a destination, identified by its MediaStore id and type.
 */
package downloadapp.data.photosync.entity

import downloadapp.domain.photosync.model.MediaFileInfo

data class SyncedMedia(
    val boxId: String, // 同步的位置
    val fileId: Long, // 檔案在mediastore的id
    val fileType: MediaFileInfo.Type // 檔案類型
)
