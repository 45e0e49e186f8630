/*
 * Builds the upload info entry from the bytes sent and the upload ratio scaled to a whole
 * percentage.
 */
package downloadapp.presentation.download.details.mapper

import downloadapp.domain.download.model.Download
import downloadapp.presentation.download.details.model.DownloadDetails.Info.Upload

internal class DownloadToUploadInfo : Function1<Download, Upload> {
    /**
     * toInt truncates toward zero. Example: a ratio of 1.257 gives 125.7, which becomes 125.
     */
    override fun invoke(download: Download): Upload =
        Upload(
            sentBytes = download.uploaded.bytes,
            // ratio expressed as a percentage
            uploadRatio = (download.uploadRatio * 100).toInt(),
        )
}
