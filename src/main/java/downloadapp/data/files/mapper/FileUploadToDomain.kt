/*
 * Maps an UploadState on its own into a domain FileUpload. The total size comes from the record,
 * and the state and destination path are translated the same way as in FileUploadProgressToDomain.
 */
package downloadapp.data.files.mapper

import android.util.Base64

import downloadapp.domain.file.model.FileUpload

import fr.evlevel.android.fbxosapi.api.entity.UploadState

import java.nio.charset.StandardCharsets

internal object FileUploadToDomain : (UploadState) -> FileUpload {
    override fun invoke(uploadState: UploadState): FileUpload {
        // The uploaded size is only known once the upload is complete
        val uploadedSize = when (uploadState.state) {
            // -1L stands for an unknown uploaded size. With fileSize 2048, an uploading record
            // gives uploadedSize -1 and a complete one gives 2048. ProgressMapper does not divide
            // by this value for DONE, because it returns 100 directly.
            UploadState.State.complete -> uploadState.fileSize
            else -> -1L
        }
        val displayName = uploadState.filename
        val fileSize = uploadState.fileSize
        // This when is exhaustive with no else branch, so it matches the state mapping in
        // FileUploadProgressToDomain.
        val state = when (uploadState.state) {
            UploadState.State.uploading -> FileUpload.State.UPLOADING
            UploadState.State.complete -> FileUpload.State.DONE
            UploadState.State.conflict -> FileUpload.State.CONFLICT
            UploadState.State.cancelled -> FileUpload.State.ERROR
        }
        // The destination path is sent Base64-encoded
        val destinationPath =
            String(Base64.decode(uploadState.destinationPath.toByteArray(), Base64.DEFAULT), StandardCharsets.UTF_8)
        // apiId is omitted, as in FileUploadProgressToDomain, so only FileUploadDataToDomain sets
        // it.
        return FileUpload(
            fileName = displayName,
            fileSize = fileSize,
            uploadedSize = uploadedSize,
            state = state,
            path = destinationPath
        )
    }
}
