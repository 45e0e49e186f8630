/*
 * Builds a torrent's info entry from the download's destination name and size. The file count
 * comes from the caller, not from Download.
 */
package downloadapp.presentation.download.details.mapper

import downloadapp.domain.download.model.Download
import downloadapp.presentation.download.details.model.DownloadDetailsInfoDownloadTorrent as Torrent

internal class DownloadToTorrentDownloadInfo :
    Function2<Download, Int, Torrent> {
    /**
     * fileCount passes through unchanged. It arrives from DownloadDetailsToPresentation via
     * InfoMapper and TorrentInfoMapper.
     */
    override fun invoke(
        download: Download,
        fileCount: Int
    ): Torrent = Torrent(
        fileCount = fileCount,
        destinationName = download.destinationName,
        totalSize = download.fileSize,
    )
}
