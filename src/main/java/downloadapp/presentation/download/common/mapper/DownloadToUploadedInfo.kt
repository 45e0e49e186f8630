/*
 * Builds the sent-data byte pair for a download, taking the total from file size and upload ratio.
 */
package downloadapp.presentation.download.common.mapper

import downloadapp.domain.download.model.Download
import downloadapp.presentation.download.common.model.DownloadDataInfo

class DownloadToUploadedInfo : (Download) -> DownloadDataInfo {
    override fun invoke(download: Download): DownloadDataInfo = with(download) {
        DownloadDataInfo(
            doneBytes = uploaded.bytes,
            totalBytes = (fileSize * uploadRatio).toLong()
        )
    }
}
