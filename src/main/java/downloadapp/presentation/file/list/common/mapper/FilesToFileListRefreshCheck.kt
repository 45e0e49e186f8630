/*
 * Reduces the elements currently on screen to a snapshot of ids, sizes and upload states, split
 * into plain files, uploads and tasks. Folders fall into none of the three groups.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.domain.file.model.FileListRefreshCheck
import downloadapp.domain.file.model.FileUpload
import downloadapp.presentation.file.list.common.model.FileElement

class FilesToFileListRefreshCheck : (Collection<FileElement>) -> FileListRefreshCheck {

    override fun invoke(fileElements: Collection<FileElement>): FileListRefreshCheck {
        // Each group keeps the order it had in the input collection.
        return FileListRefreshCheck(
            files = fileElements
                .filterIsInstance<FileElement.Physical.File>()
                .map { file ->
                    FileListRefreshCheck.File(
                        id = file.id,
                        size = file.size,
                    )
                },
            uploads = fileElements
                .filterIsInstance<FileElement.UploadingFile>()
                .map { file ->
                    FileListRefreshCheck.Upload(
                        id = file.id,
                        size = file.totalSize,
                        state = when (file.state) {
                            // Maps UI states back to domain states, so an upload that started as
                            // READY comes back as QUEUED, and CONFLICT (UNKNOWN in the UI) comes
                            // back as ERROR.
                            FileElement.UploadingFile.State.QUEUED -> FileUpload.State.QUEUED
                            FileElement.UploadingFile.State.UPLOADING -> FileUpload.State.UPLOADING
                            FileElement.UploadingFile.State.COMPLETE -> FileUpload.State.DONE
                            else -> FileUpload.State.ERROR
                        }
                    )
                },
            tasks = fileElements.filterIsInstance<FileElement.Task>()
                .map(TaskToFileListRefreshCheckTask()),
        )
    }
}
