package downloadapp.presentation.photosync.service.mapper

import downloadapp.presentation.photosync.service.model.PhotoSyncNotificationUi
import downloadapp.presentation.photosync.service.model.PhotoSyncWorkProgress
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.model.ParametricStringUi

internal class SyncProgressToNotificationUi :
    Function1<PhotoSyncWorkProgress, PhotoSyncNotificationUi> {

    /**
     * The content carries index and count, and the extended content also adds the file name.
     * Progress is the truncated percentage of index over count, so file 1 of 3 gives 33.
     */
    override fun invoke(progress: PhotoSyncWorkProgress) =
        PhotoSyncNotificationUi(
            content = ParametricStringUi(
                ParametricStringUi.StringResource(R.string.photosync_notification_content),
                listOf(
                    progress.currentFileIndex,
                    progress.fileCount
                ),
                false
            ),
            contentExtended = ParametricStringUi(
                ParametricStringUi.StringResource(R.string.photosync_notification_extended_content),
                listOf(
                    progress.currentFileIndex,
                    progress.fileCount,
                    progress.currentFile.fileName
                ),
                false
            ),
            progress = (progress.currentFileIndex.toDouble() / progress.fileCount.toDouble() * 100.0)
                .toInt()
        )
}
