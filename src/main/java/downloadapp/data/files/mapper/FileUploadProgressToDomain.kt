/*
 * Builds a domain FileUpload from an UploadState, taking the uploaded and total byte counts from
 * the caller rather than from the state record. Only the name, the state and the decoded
 * destination path come from the UploadState.
 */
package downloadapp.data.files.mapper

import android.util.Base64

import downloadapp.domain.file.model.FileUpload

import fr.evlevel.android.fbxosapi.api.entity.UploadState

import java.nio.charset.StandardCharsets

internal object FileUploadProgressToDomain :
    (UploadState, Long, Long) -> FileUpload {
    override fun invoke(
        uploadState: UploadState,
        uploadedSize: Long,
        fileSize: Long,
    ): FileUpload {
        val displayName = uploadState.filename
        // This when has no else branch, so it must list every UploadState.State value, and a new
        // value would fail to compile here. A cancelled upload is reported as ERROR.
        val state = when (uploadState.state) {
            UploadState.State.uploading -> FileUpload.State.UPLOADING
            UploadState.State.complete -> FileUpload.State.DONE
            UploadState.State.conflict -> FileUpload.State.CONFLICT
            UploadState.State.cancelled -> FileUpload.State.ERROR
        }
        // The destination path is sent Base64-encoded
        val destinationPath =
            String(Base64.decode(uploadState.destinationPath.toByteArray(), Base64.DEFAULT), StandardCharsets.UTF_8)
        // A malformed destinationPath makes Base64.decode throw IllegalArgumentException before
        // this object is built. apiId is not passed, so it takes whatever default the domain
        // constructor declares.
        return FileUpload(
            fileName = displayName,
            fileSize = fileSize,
            uploadedSize = uploadedSize,
            state = state,
            path = destinationPath
        )
    }
}
