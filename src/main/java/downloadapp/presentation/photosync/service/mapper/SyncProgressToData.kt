/*
 * Flattens a PhotoSyncWorkProgress into WorkManager Data under the keys DataToSyncProgress reads
 * back, so both sets of keys must stay in step.
 */
package downloadapp.presentation.photosync.service.mapper

import androidx.work.Data
import downloadapp.presentation.photosync.service.model.PhotoSyncWorkProgress

internal class SyncProgressToData :
    Function1<PhotoSyncWorkProgress, Data> {

    override fun invoke(progress: PhotoSyncWorkProgress): Data =
        Data.Builder().also {
            // The pairs hold mixed types, so each goes through Data.Builder.put, and the box type
            // goes in as its ordinal, which ties the stored value to the declaration order of
            // BoxType.
            arrayOf(
                "boxId" to progress.box.id,
                "boxName" to progress.box.name,
                "boxType" to progress.box.type.ordinal,
                "currentFileIndex" to progress.currentFileIndex,
                "fileCount" to progress.fileCount,
                "currentFileName" to progress.currentFile.fileName,
                "currentFileUploadedBytes" to progress.currentFile.uploadedBytes,
                "currentFileSize" to progress.currentFile.size
            ).forEach { (key, value) -> it.put(key, value) }
        }.build()
}
