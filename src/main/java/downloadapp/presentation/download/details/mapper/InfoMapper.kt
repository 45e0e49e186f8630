/*
 * Picks the info entries for a download by its type. BitTorrent downloads get a download entry and
 * an upload entry. Every other type goes to the direct mapper, which never sees fileCount.
 */
package downloadapp.presentation.download.details.mapper

import downloadapp.domain.download.model.Download
import downloadapp.presentation.download.details.model.DownloadDetails

internal class InfoMapper : Function2<Download, Int, List<DownloadDetails.Info>> {
    private val torrentMapper = TorrentInfoMapper()
    private val directMapper = DirectInfoMapper()

    override operator fun invoke(
        download: Download,
        fileCount: Int
    ): List<DownloadDetails.Info> = when (download.type) {
        // Any type other than BITTORENT falls to the direct branch, including types added later.
        Download.Type.BITTORENT -> torrentMapper.invoke(download, fileCount)
        else -> directMapper.invoke(download)
    }
}
