/*
 * Converts worker progress into the Uploading state shown in the UI, keeping the file name, count
 * and index.
 */
package downloadapp.presentation.photosync.service.mapper

import downloadapp.presentation.photosync.service.model.PhotoSyncProgress
import downloadapp.presentation.photosync.service.model.PhotoSyncWorkProgress

internal class PhotoSyncWorkProgressToUploadingProgress :
    Function1<PhotoSyncWorkProgress, PhotoSyncProgress.Uploading> {

    /**
     * Percent is the index over the count, truncated, so file 2 of 3 gives 66 and an index equal
     * to the count gives 100.
     */
    override fun invoke(progress: PhotoSyncWorkProgress) =
        PhotoSyncProgress.Uploading(
            currentFileName = progress.currentFile.fileName,
            fileCount = progress.fileCount,
            currentFileIndex = progress.currentFileIndex,
            progressPercent = (progress.currentFileIndex.toDouble() / progress.fileCount.toDouble() * 100.0)
                .toInt()
        )
}
