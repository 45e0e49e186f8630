/*
 * Converts an upload entity from the API into the domain FileUpload. It copies the name, sizes,
 * directory and id, and translates the API status into a domain state.
 */
package downloadapp.data.files.mapper

import fr.evlevel.android.fbxosapi.api.entity.FileUpload

internal class FileUploadDataToDomain :
    (FileUpload) -> downloadapp.domain.file.model.FileUpload {
    override fun invoke(upload: FileUpload): downloadapp.domain.file.model.FileUpload {
        val name = upload.uploadName
        val size = upload.size
        val uploaded = upload.uploaded
        // Any status other than authorized, in_progress, done or conflict takes the else branch
        // and becomes ERROR, so other values of FileUpload.Status still map to a domain state.
        val state = when (upload.status) {
            FileUpload.Status.authorized -> downloadapp.domain.file.model.FileUpload.State.READY
            FileUpload.Status.in_progress -> downloadapp.domain.file.model.FileUpload.State.UPLOADING
            FileUpload.Status.done -> downloadapp.domain.file.model.FileUpload.State.DONE
            FileUpload.Status.conflict -> downloadapp.domain.file.model.FileUpload.State.CONFLICT
            else -> downloadapp.domain.file.model.FileUpload.State.ERROR
        }
        val dir = upload.dirname
        val id = upload.id
        // This mapper fills apiId and passes dirname through as given. The two UploadState mappers
        // instead Base64-decode the path and leave apiId out.
        return downloadapp.domain.file.model.FileUpload(
            fileName = name,
            fileSize = size,
            uploadedSize = uploaded,
            state = state,
            path = dir,
            apiId = id,
        )
    }
}
