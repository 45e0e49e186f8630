/*
 * Turns a domain copy request into the FileOperationData.Copy request body, Base64-encoding each
 * source path and the destination and picking the conflict mode the request expects.
 */
package downloadapp.data.files.mapper

import android.util.Base64

import downloadapp.domain.file.model.FileOperation

import fr.evlevel.android.fbxosapi.api.requestdata.FileOperationData

internal object FileOperationToCopyData : (FileOperation.Copy) -> FileOperationData.Copy {
    override fun invoke(operation: FileOperation.Copy): FileOperationData.Copy {
        // NO_WRAP keeps each encoded path on one line; toByteArray uses UTF-8, so non-ASCII names
        // are encoded from their UTF-8 bytes.
        return FileOperationData.Copy(
            files = operation.fullPath.map { Base64.encodeToString(it.toByteArray(), Base64.NO_WRAP) }.toCollection(ArrayList()),
            dst = Base64.encodeToString(operation.destinationPath.toByteArray(), Base64.NO_WRAP),
            mode = when (operation.conflictStrategy) {
                // The when has no else branch, so each of the four conflict strategies must have a
                // mode, and a new strategy stops compilation until it is mapped.
                FileOperation.ConflictStrategy.OVERWRITE -> FileOperationData.Copy.ConflictMode.overwrite
                // RENAME is sent as the "both" mode.
                FileOperation.ConflictStrategy.RENAME -> FileOperationData.Copy.ConflictMode.both
                FileOperation.ConflictStrategy.SKIP -> FileOperationData.Copy.ConflictMode.skip
                FileOperation.ConflictStrategy.KEEP_RECENT -> FileOperationData.Copy.ConflictMode.recent
            }
        )
    }
}
