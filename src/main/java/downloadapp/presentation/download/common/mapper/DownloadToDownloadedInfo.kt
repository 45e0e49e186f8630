/*
 * Pairs the bytes downloaded so far with the full file size; DownloadDataInfoToUi compares the two
 * to choose between one size and two.
 */
package downloadapp.presentation.download.common.mapper

import downloadapp.domain.download.model.Download
import downloadapp.presentation.download.common.model.DownloadDataInfo

class DownloadToDownloadedInfo : (Download) -> DownloadDataInfo {

    override fun invoke(download: Download) = DownloadDataInfo(
        doneBytes = download.downloaded.bytes,
        totalBytes = download.fileSize
    )

}
