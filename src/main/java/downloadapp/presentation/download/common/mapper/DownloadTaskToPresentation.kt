/*
 * Copies a download's id, file name and destination path into a DownloadTaskInfo, passed by
 * position.
 */
package downloadapp.presentation.download.common.mapper

import downloadapp.domain.download.model.Download
import downloadapp.presentation.download.common.model.DownloadTaskInfo

class DownloadTaskToPresentation : Function1<Download, DownloadTaskInfo> {

    override fun invoke(download: Download) = download.run {
        DownloadTaskInfo(
            id,
            fileName,
            destinationPath
        )
    }

}
