/*
 * Handles uploads for a box. It cancels an upload and removes its leftover file when needed, lists
 * the uploads of one folder, and exposes that list as a polled Flow. cancelUpload reads the upload
 * list before cancelling, so the path and name come from the state before the cancel call. The
 * delete is only queued when the file still lists.
 */
package downloadapp.domain.file.usecase

import common.domain.error.model.PathNotFoundException
import downloadapp.data.files.repository.FileRepositoryImpl
import downloadapp.data.files.repository.FileTaskRepositoryImpl
import downloadapp.data.files.repository.UploadRepositoryImpl
import downloadapp.domain.file.mapper.PathUtils
import downloadapp.domain.file.model.FileOperation
import downloadapp.domain.file.model.FileUpload
import downloadapp.domain.file.repository.FileRepository
import downloadapp.domain.file.repository.FileTaskRepository
import downloadapp.domain.file.repository.UploadRepository
import fr.evlevel.lib.core.extension.lifecycle.periodicEmit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FileUploadUseCase(
    uploadRepository: UploadRepositoryImpl,
    taskRepository: FileTaskRepositoryImpl,
    fileRepository: FileRepositoryImpl
) {
    val uploadRepository: UploadRepository = uploadRepository
    val taskRepository: FileTaskRepository = taskRepository
    val fileRepository: FileRepository = fileRepository

    suspend fun cancelUpload(boxId: String, uploadId: Int) {
        // If no upload matches the id, cancelUpload still asks the repository to cancel but never
        // deletes anything.
        val upload = uploadRepository.getUploads(boxId).find { it.id == uploadId }

        // when the box did not clean up the cancelled upload, delete the partial file
        if (!uploadRepository.cancelUpload(boxId, uploadId) && upload != null) {
            val path = PathUtils.format(upload.path, upload.fileName)
            // A missing path counts as no file, so no delete is queued.
            if (try { fileRepository.getFileList(boxId, path).isNotEmpty() } catch (e: PathNotFoundException) { false }) {
                taskRepository.startFileOperation(
                    boxId,
                    FileOperation.Delete(listOf(upload.fileName), upload.path)
                )
            }
        }
    }

    /**
     * This is an exact string match, so "/a" and "/a/" select different uploads.
     */
    suspend fun getUploads(boxId: String, path: String): List<FileUpload> =
        uploadRepository.getUploads(boxId).filter { it.path == path }

    fun getUploadsFlow(boxId: String, path: String): Flow<List<FileUpload>> = flow {
        // Because flow {} is cold, each collector runs its own periodicEmit loop with
        // getUploads(boxId, path) as the source.
        periodicEmit(1000L, true) { getUploads(boxId, path) }
    }
}
