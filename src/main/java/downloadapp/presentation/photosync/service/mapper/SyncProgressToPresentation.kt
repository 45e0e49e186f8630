/*
 * Maps the domain SyncProgress to the presentation PhotoSyncWorkProgress, hands the box and the
 * current file to their own mappers, and copies the index and count.
 */
package downloadapp.presentation.photosync.service.mapper

import common.presentation.common.mapper.BoxModelToPresentation
import downloadapp.domain.photosync.model.SyncProgress
import downloadapp.presentation.photosync.service.model.PhotoSyncWorkProgress

public class SyncProgressToPresentation : Function1<SyncProgress, PhotoSyncWorkProgress> {

    private val currentFileMapper = CurrentFileToPresentation()
    private val boxMapper = BoxModelToPresentation()

    /**
     * The current file must be set, because a null one throws NullPointerException at the !!
     * before any result is built.
     */
    override fun invoke(progress: SyncProgress): PhotoSyncWorkProgress =
        PhotoSyncWorkProgress(
            box = boxMapper(progress.box),
            currentFile = currentFileMapper(progress.currentFile!!),
            currentFileIndex = progress.currentFileIndex,
            fileCount = progress.fileCount
        )
}
