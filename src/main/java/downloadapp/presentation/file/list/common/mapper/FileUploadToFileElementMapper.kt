/*
 * Converts a domain upload into the in-progress element shown in the file list, collapsing the
 * domain upload states into the smaller set of UI states.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.domain.file.model.FileUpload
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.model.FileType

class FileUploadToFileElementMapper : (FileUpload) -> FileElement.UploadingFile {
    override fun invoke(upload: FileUpload): FileElement.UploadingFile {
        return FileElement.UploadingFile(
            name = upload.fileName,
            uploadedSize = upload.uploadedSize,
            totalSize = upload.fileSize,
            type = FileType.Unknown,
            state = when (upload.state) {
                // READY and QUEUED both appear as QUEUED, so the UI does not tell them apart.
                FileUpload.State.QUEUED,
                FileUpload.State.READY -> FileElement.UploadingFile.State.QUEUED

                FileUpload.State.UPLOADING -> FileElement.UploadingFile.State.UPLOADING

                FileUpload.State.DONE -> FileElement.UploadingFile.State.COMPLETE

                FileUpload.State.ERROR -> FileElement.UploadingFile.State.ERROR

                else -> FileElement.UploadingFile.State.UNKNOWN
            },
            id = upload.id,
            isEnabled = true,
        )
    }
}
