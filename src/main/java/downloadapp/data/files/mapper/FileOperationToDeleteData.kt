/*
 * Turns a domain delete request into a Remove request body, with each path Base64-encoded from its
 * UTF-8 bytes without line breaks.
 */
package downloadapp.data.files.mapper

import android.util.Base64

import downloadapp.domain.file.model.FileOperation

import fr.evlevel.android.fbxosapi.api.requestdata.FileOperationData

internal object FileOperationToDeleteData : (FileOperation.Delete) -> FileOperationData.Remove {
    override fun invoke(operation: FileOperation.Delete): FileOperationData.Remove {
        // Order and duplicates of fullPath are kept as they are.
        return FileOperationData.Remove(
            files = operation.fullPath.map { Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP) }.toCollection(ArrayList())
        )
    }
}
