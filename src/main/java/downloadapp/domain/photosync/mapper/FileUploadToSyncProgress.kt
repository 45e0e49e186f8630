/*
 * Turns upload progress updates into sync progress for one box, tracking which file is being
 * uploaded. A call whose upload id differs from the previous one moves to the next file index.
 * Repeated updates for the same id keep that index. State lives across calls, so one instance
 * serves one upload run.
 */
package downloadapp.domain.photosync.mapper

import common.domain.box.model.BoxModel
import downloadapp.domain.file.model.FileUpload
import downloadapp.domain.photosync.model.SyncProgress

/**
 * Маппер для преобразования FileUpload в SyncProgress.
 */
class FileUploadToSyncProgress(
    private val box: BoxModel,
    private val fileCount: Int,
) : (FileUpload) -> SyncProgress {

    private var currentFileId: Int? = null
    /**
     * Starts at -1 so the first upload becomes index 0.
     */
    private var currentFileIndex = -1

    override fun invoke(fileUpload: FileUpload): SyncProgress {
        // For example, ids 5, 5, 7 give indexes 0, 0, 1. If 5 comes back after 7, the index
        // becomes 2, since only the last id is remembered.
        if (currentFileId == null || fileUpload.id != currentFileId) {
            ++currentFileIndex
        }
        currentFileId = fileUpload.id

        return SyncProgress(
            box = box,
            currentFileIndex = currentFileIndex,
            fileCount = fileCount,
            currentFile = SyncProgress.CurrentFile(
                size = fileUpload.fileSize,
                uploadedBytes = fileUpload.uploadedSize,
                fileName = fileUpload.fileName,
            ),
        )
    }
}
