/*
 * Copies a direct download's total size and destination name into its info entry, reading nothing
 * else from the download.
 */
package downloadapp.presentation.download.details.mapper

import downloadapp.domain.download.model.Download
import downloadapp.presentation.download.details.model.DownloadDetailsInfoDownloadDirect as Direct

internal class DownloadToDirectDownloadInfo :
    Function1<Download, Direct> {
    /**
     * Direct info has no file count.
     */
    override fun invoke(download: Download): Direct =
        Direct(
            totalSize = download.fileSize,
            destinationName = download.destinationName
        )
}
