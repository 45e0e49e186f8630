/*
 * Reports an upload as a one-item operation result, using the file name as the single source item.
 */
package downloadapp.presentation.file.list.common.mapper

import downloadapp.domain.file.model.FileUpload
import downloadapp.presentation.file.list.common.model.FileOperationResult

class FileUploadToResult : (FileUpload) -> FileOperationResult {
    override fun invoke(upload: FileUpload): FileOperationResult {
        return FileOperationResult.Upload(
            state = when (upload.state) {
                // The when lists every state, so it needs no else branch; CONFLICT and ERROR both
                // count as FAILED, with no reason given.
                FileUpload.State.READY,
                FileUpload.State.QUEUED,
                -> FileOperationResult.State.QUEUED

                FileUpload.State.UPLOADING,
                -> FileOperationResult.State.RUNNING

                FileUpload.State.DONE -> FileOperationResult.State.SUCCESS

                FileUpload.State.CONFLICT,
                FileUpload.State.ERROR,
                -> FileOperationResult.State.FAILED()
            },
            sourceItemsNames = listOf(upload.fileName)
        )
    }
}
