/*
 * Records, in a Room table, which device media items have already been synced for a box, and
 * starts uploads for media. The constructor reuses the process-wide AppDatabase instance and
 * builds it under the name "files-database" only when none exists yet. The three database methods
 * switch to Dispatchers.IO before touching the DAO. syncFile is separate from that bookkeeping: it
 * only builds an upload request and hands it to the FileUploadManager, so the caller must call
 * setMediaSynced itself once the upload has finished.
 */
package downloadapp.data.photosync.repository

import android.content.Context

import androidx.room.Room

import downloadapp.data.database.AppDatabase
import downloadapp.data.files.model.QueuedFileUpload
import downloadapp.data.files.service.FileUploadManager
import downloadapp.data.files.service.uploadFile
import downloadapp.data.photosync.entity.SyncedMedia
import downloadapp.domain.file.model.FileUpload
import downloadapp.domain.file.model.ResumeStrategy
import downloadapp.domain.photosync.model.MediaFileInfo
import downloadapp.domain.photosync.repository.PhotoSyncRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class PhotoSyncRepositoryImpl(
    context: Context,
    private val fileUploadManager: FileUploadManager,
) : PhotoSyncRepository {

    private val database: AppDatabase

    init {
        // Only the first construction builds the database; later instances share the one stored in
        // AppDatabase.instance.
        if (AppDatabase.instance == null) {
            AppDatabase.instance = Room.databaseBuilder(
                context, AppDatabase::class.java, "files-database"
            ).build()
        }
        // Reading the shared field back gives this class a non-null val, and the throw fires only
        // if instance is still null here.
        database = AppDatabase.instance ?: throw UninitializedPropertyAccessException("instance")
    }

    override suspend fun clearAllMediaSynced(boxId: String) {
        // The builder does not allow main-thread queries, so the DAO calls run on the IO
        // dispatcher rather than the caller's thread.
        withContext(Dispatchers.IO) {
            database.syncedMediaDao().clearSyncedMedia(boxId)
        }
    }

    override suspend fun isMediaSynced(
        boxId: String,
        fileId: Long,
        fileType: MediaFileInfo.Type
    ): Boolean = withContext(Dispatchers.IO) {
        val syncedMediaDao = database.syncedMediaDao()
        // The media counts as synced when at least one row matches all three keys, so an empty
        // result means it has not been synced.
        syncedMediaDao.getSyncedMedia(boxId, fileId, fileType).isNotEmpty()
    }

    override suspend fun setMediaSynced(boxId: String, fileId: Long, fileType: MediaFileInfo.Type) {
        withContext(Dispatchers.IO) {
            val syncedMediaDao = database.syncedMediaDao()
            val media = SyncedMedia(boxId, fileId, fileType)
            // The DAO uses REPLACE, so marking the same media twice overwrites the existing row
            // instead of failing.
            syncedMediaDao.insertMedia(media)
        }
    }

    override fun syncFile(
        boxId: String,
        info: MediaFileInfo,
        destinationPath: String
    ): Flow<FileUpload> {
        // A fresh upload starts in the READY state with nothing uploaded, so progress reported
        // through the flow counts from zero.
        val upload = FileUpload(
            fileName = info.name,
            fileSize = info.size,
            uploadedSize = 0L,
            state = FileUpload.State.READY,
            path = destinationPath,
        )
        val resumeFileUpload = QueuedFileUpload(boxId, info.uri, upload, ResumeStrategy.RESUME)
        // No synced row is written here; the returned Flow only reports upload progress.
        return fileUploadManager.uploadFile(resumeFileUpload)
    }

}
