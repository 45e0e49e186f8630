/*
 * Turns a domain extract request into an Extract request body, encoding the archive path and
 * target folder and passing password and flags through.
 */
package downloadapp.data.files.mapper

import android.util.Base64

import downloadapp.domain.file.model.FileOperation

import fr.evlevel.android.fbxosapi.api.requestdata.FileOperationData

internal object FileOperationToExtractData : (FileOperation.Extract) -> FileOperationData.Extract {
    override fun invoke(operation: FileOperation.Extract): FileOperationData.Extract {
        // Only the first path is sent; first() throws NoSuchElementException on an empty fullPath.
        // The target sent as dst is operation.sourcePath.
        return FileOperationData.Extract(
            src = Base64.encodeToString(operation.fullPath.first().toByteArray(), Base64.NO_WRAP),
            dst = Base64.encodeToString(operation.sourcePath.toByteArray(), Base64.NO_WRAP),
            password = operation.password,
            deleteArchive = operation.deleteArchive,
            overwrite = operation.overwrite
        )
    }
}
