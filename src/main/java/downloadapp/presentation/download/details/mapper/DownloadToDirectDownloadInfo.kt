package downloadapp.presentation.download.details.mapper

import downloadapp.domain.download.model.Download
import downloadapp.presentation.download.details.model.DownloadDetails.Info.Download.Direct

internal class DownloadToDirectDownloadInfo :
    Function1<Download, Direct> {
    /**
     * Direct info has no file count, and the destination name serves as the preview.
     */
    override fun invoke(download: Download): Direct =
        Direct(
            size = download.fileSize,
            preview = download.destinationName
        )
}
