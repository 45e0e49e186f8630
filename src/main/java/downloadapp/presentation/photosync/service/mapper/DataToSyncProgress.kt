/*
 * Reads a PhotoSyncWorkProgress back from WorkManager Data using the keys SyncProgressToData
 * writes, and returns null when any required string is absent.
 */
package downloadapp.presentation.photosync.service.mapper

import androidx.work.Data
import common.presentation.common.model.Box
import common.presentation.common.model.BoxType
import downloadapp.presentation.photosync.service.model.PhotoSyncWorkProgress

internal class DataToSyncProgress : Function1<Data, PhotoSyncWorkProgress?> {

    override fun invoke(data: Data): PhotoSyncWorkProgress? {
        val boxName = data.getString("boxName") ?: return null
        val boxId = data.getString("boxId") ?: return null
        // The box type is stored as an enum ordinal, so a missing key reads as 0, the first
        // BoxType, and an index outside the enum throws.
        val boxType = BoxType.values()[data.getInt("boxType", 0)]
        val box = Box(
            name = boxName,
            id = boxId,
            type = boxType
        )
        // Sizes default to 0 when missing, but a missing file name makes the whole result null.
        val currentFile = PhotoSyncWorkProgress.CurrentFile(
            size = data.getLong("currentFileSize", 0L),
            uploadedBytes = data.getLong("currentFileUploadedBytes", 0L),
            fileName = data.getString("currentFileName") ?: return null
        )
        return PhotoSyncWorkProgress(
            box = box,
            currentFileIndex = data.getInt("currentFileIndex", 0),
            fileCount = data.getInt("fileCount", 0),
            currentFile = currentFile
        )
    }
}
