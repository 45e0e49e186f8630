/*
 * Produces the two info entries for a torrent in a fixed order, with the download entry first and
 * the upload entry second.
 */
package downloadapp.presentation.download.details.mapper

import downloadapp.domain.download.model.Download
import downloadapp.presentation.download.details.model.DownloadDetails

internal class TorrentInfoMapper : Function2<Download, Int, List<DownloadDetails.Info>> {
    private val downloadMapper = DownloadToTorrentDownloadInfo()
    private val uploadMapper = DownloadToUploadInfo()

    /**
     * Both entries read the same download, and only the first one uses fileCount.
     */
    override operator fun invoke(
        download: Download,
        fileCount: Int
    ): List<DownloadDetails.Info> = listOf(
        downloadMapper.invoke(download, fileCount),
        uploadMapper.invoke(download)
    )
}
