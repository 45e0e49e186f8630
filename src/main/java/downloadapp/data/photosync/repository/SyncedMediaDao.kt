/*
 * Room DAO for the synced_media table, whose rows mark a media item, identified by box, file id
 * and type, as synced. A row is looked up by all three keys, inserted with replace-on-conflict, or
 * deleted for a whole box at once.
 */
package downloadapp.data.photosync.repository

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import downloadapp.data.photosync.entity.SyncedMedia
import downloadapp.domain.photosync.model.MediaFileInfo

@Dao
interface SyncedMediaDao {

    @Query("SELECT * FROM synced_media WHERE boxId = :boxId AND fileId = :fileId AND fileType = :fileType")
    fun getSyncedMedia(boxId: String, fileId: Long, fileType: MediaFileInfo.Type): ArrayList<SyncedMedia>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMedia(media: SyncedMedia)

    /**
     * Deletes every row for the box, so each of its media items reads as not synced afterwards.
     */
    @Query("DELETE FROM synced_media WHERE boxId = :boxId")
    fun clearSyncedMedia(boxId: String)
}
