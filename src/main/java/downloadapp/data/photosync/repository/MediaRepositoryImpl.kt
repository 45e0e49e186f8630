/*
 * Reads the device's MediaStore image and video collections through the app Context's content
 * resolver: it lists item ids in given buckets, fetches one item's name, size and bucket, builds a
 * merged folder list, and loads thumbnails. Each public method first picks the image or video
 * external content URI from the file type, then queries it with a small projection. Folder listing
 * runs one query per type and merges the two lists by bucket id, summing their counts. Thumbnails
 * come from loadThumbnail on Android Q and later and from the older Thumbnails API before that.
 */
package downloadapp.data.photosync.repository

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.provider.MediaStore
import android.util.Log
import android.util.Size
import downloadapp.domain.photosync.model.MediaFileInfo
import downloadapp.domain.photosync.model.MediaFolder
import downloadapp.domain.photosync.repository.MediaRepository
import fr.evlevel.lib.core.extension.core.map
import fr.evlevel.lib.core.extension.core.mapGroupedNotNull
import java.io.FileNotFoundException
import kotlinx.coroutines.coroutineScope

class MediaRepositoryImpl(
    private val context: Context
) : MediaRepository {

    override fun getMediaFileIds(fileType: MediaFileInfo.Type, bucketIds: Set<String>): List<Long> = when (fileType) {
        MediaFileInfo.Type.VIDEO -> {
            // One "?" placeholder is written per bucket id, so the set {"a", "b", "c"} gives
            // "bucket_id IN ( ?, ?, ? )" and the ids are bound as selection arguments in set order
            // rather than spliced into the SQL.
            val selection = "bucket_id IN ( ${bucketIds.joinToString { "?" }} )"
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI.queryMediaIds(selection, bucketIds.toTypedArray())
        }
        MediaFileInfo.Type.PHOTO -> {
            val selection = "bucket_id IN ( ${bucketIds.joinToString { "?" }} )"
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI.queryMediaIds(selection, bucketIds.toTypedArray())
        }
    }

    override fun getMediaFileInfo(id: Long, fileType: MediaFileInfo.Type): MediaFileInfo? {
        val contentUri = when (fileType) {
            MediaFileInfo.Type.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            MediaFileInfo.Type.PHOTO -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        // The item URI is the collection URI with the id appended as a path segment, so id 42
        // gives ".../42"; the same URI is stored in the returned MediaFileInfo.
        val uri = Uri.withAppendedPath(contentUri, id.toString())
        val projection = MediaFileInfoProjection()
        return context.contentResolver.query(
            uri,
            arrayOf(
                projection.displayName,
                projection.fileSize,
                projection.bucketDisplayName,
            ),
            null,
            null,
            null
        )?.use { cursor ->
            val displayNameIndex = cursor.getColumnIndex(projection.displayName)
            val fileSizeIndex = cursor.getColumnIndex(projection.fileSize)
            val bucketDisplayNameIndex = cursor.getColumnIndex(projection.bucketDisplayName)
            // When no row matches the id the result is null, and a null cursor from the query also
            // makes the whole call return null.
            if (cursor.moveToFirst()) {
                MediaFileInfo(
                    uri = uri,
                    type = fileType,
                    name = cursor.getString(displayNameIndex),
                    size = cursor.getLong(fileSizeIndex),
                    bucketName = cursor.getString(bucketDisplayNameIndex),
                )
            } else {
                null
            }
        }
    }

    override fun getSyncFolders(): List<MediaFolder> {
        val photoFolders = getSyncFolders(MediaFileInfo.Type.PHOTO)
        // Video folders come first in the concatenation, so for a bucket holding both types
        // first() takes the video folder's name and thumbnail while itemCount adds both: 3 videos
        // plus 5 photos gives 8. groupBy keeps first-seen order, so video buckets are listed
        // before photo-only buckets.
        return (getSyncFolders(MediaFileInfo.Type.VIDEO) + photoFolders)
            .groupBy(MediaFolder::id)
            .map { (_, folders) ->
                val folder = folders.first()
                MediaFolder(
                    id = folder.id,
                    name = folder.name,
                    itemCount = folders.sumOf(MediaFolder::itemCount),
                    thumbnailId = folder.thumbnailId,
                    thumbnailType = folder.thumbnailType
                )
            }
    }

    override suspend fun getThumbnail(
        id: Long,
        type: MediaFileInfo.Type,
        width: Int,
        height: Int,
    ): Bitmap? = coroutineScope {
        try {
            // ContentResolver.loadThumbnail exists only from API 29, which is why older devices
            // take the else branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val cancellationSignal = CancellationSignal()
                val filePathUri = when (type) {
                    MediaFileInfo.Type.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    MediaFileInfo.Type.PHOTO -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
                context.contentResolver.loadThumbnail(
                    Uri.withAppendedPath(filePathUri, id.toString()),
                    Size(width, height),
                    cancellationSignal,
                )
            } else {
                // Before Q the requested width and height are ignored and the fixed MINI_KIND size
                // is returned.
                when (type) {
                    MediaFileInfo.Type.VIDEO -> MediaStore.Video.Thumbnails.getThumbnail(
                        context.contentResolver,
                        id,
                        MediaStore.Video.Thumbnails.MINI_KIND,
                        /* options= */ null,
                    )
                    MediaFileInfo.Type.PHOTO -> MediaStore.Images.Thumbnails.getThumbnail(
                        context.contentResolver,
                        id,
                        MediaStore.Images.Thumbnails.MINI_KIND,
                        /* options= */ null,
                    )
                }
            }
        } catch (ex: FileNotFoundException) {
            // Only a missing file is turned into a null result; any other exception escapes to the
            // caller.
            Log.w(TAG, "Unable to get thumbnail for file with id: $id", ex)
            return@coroutineScope null
        }
    }

    /**
     * Ids are returned in DATE_TAKEN order, ascending by SQL default, and a null cursor yields an
     * empty list.
     */
    private fun Uri.queryMediaIds(selection: String, selectionArgs: Array<String>?): List<Long> {
        return context.contentResolver.query(
            this,
            arrayOf(MediaStore.Files.FileColumns._ID),
            selection,
            selectionArgs,
            MediaStore.Files.FileColumns.DATE_TAKEN
        )?.use { cursor ->
            val idIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)
            cursor.moveToFirst()
            cursor.map { c -> c.getLong(idIndex) }
                .toList()
        } ?: emptyList()
    }

    private fun getSyncFolders(type: MediaFileInfo.Type): List<MediaFolder> {
        val contentUri = when (type) {
            MediaFileInfo.Type.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            MediaFileInfo.Type.PHOTO -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        val projection = SyncFolderProjection()
        return context.contentResolver.query(
            contentUri,
            arrayOf(
                projection.id,
                projection.bucketId,
                projection.bucketDisplayName,
            ),
            null,
            null,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME // Sort by name
        )?.use { cursor ->
            val thumbnailIndex = cursor.getColumnIndex(projection.id)
            val bucketIndex = cursor.getColumnIndex(projection.bucketId)
            val nameIndex = cursor.getColumnIndex(projection.bucketDisplayName)
            // Rows are grouped on the bucket id column and the lambda receives a row together with
            // its group's item count; the thumbnail id is read from that same row, so which item
            // becomes the folder's thumbnail depends on the row the lambda is handed.
            cursor.mapGroupedNotNull(bucketIndex) { c, itemCount ->
                val bucketId = c.getString(bucketIndex)
                val bucketName = c.getString(nameIndex)
                // Rows missing a bucket id or a bucket name yield null, so no folder is built from
                // them.
                if (bucketId != null && bucketName != null) {
                    return@mapGroupedNotNull MediaFolder(
                        id = bucketId,
                        name = bucketName,
                        itemCount = itemCount,
                        thumbnailId = c.getLong(thumbnailIndex),
                        thumbnailType = type,
                    )
                } else {
                    return@mapGroupedNotNull null
                }
            }
        } ?: emptyList()
    }

    /**
     * The fields hold MediaStore column names as defaults; an instance only supplies the
     * projection and the lookups by column index.
     */
    private data class MediaFileInfoProjection(
        val displayName: String = MediaStore.MediaColumns.DISPLAY_NAME,
        val fileSize: String = MediaStore.MediaColumns.SIZE,
        val bucketDisplayName: String = MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
    )

    /**
     * The _ID column is requested so that each folder's row id can serve as its thumbnailId.
     */
    private data class SyncFolderProjection(
        val id: String = MediaStore.Files.FileColumns._ID,
        val bucketId: String = MediaStore.MediaColumns.BUCKET_ID,
        val bucketDisplayName: String = MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
    )

    companion object {
        private const val TAG = "MediaRepositoryImpl"
    }
}
