/*
 * Copies the size, uploaded byte count and file name of a domain SyncProgress.CurrentFile into the
 * presentation PhotoSyncWorkProgress.CurrentFile, field for field, with no conversion.
 */
package downloadapp.presentation.photosync.service.mapper

import downloadapp.domain.photosync.model.SyncProgress
import downloadapp.presentation.photosync.service.model.PhotoSyncWorkProgress

internal class CurrentFileToPresentation : Function1<SyncProgress.CurrentFile, PhotoSyncWorkProgress.CurrentFile> {

    override fun invoke(currentFile: SyncProgress.CurrentFile): PhotoSyncWorkProgress.CurrentFile =
        PhotoSyncWorkProgress.CurrentFile(
            size = currentFile.size,
            uploadedBytes = currentFile.uploadedBytes,
            fileName = currentFile.fileName
        )
}
