/*
 * Chooses the page item for one info entry by its concrete type and delegates to the matching
 * mapper for direct, torrent or upload.
 */
package downloadapp.presentation.download.details.mapper

import downloadapp.presentation.download.details.model.DownloadDetails
import downloadapp.presentation.download.details.model.DownloadDetails.Info.Upload
import downloadapp.presentation.download.details.model.DownloadDetailsInfoDownloadDirect as Direct
import downloadapp.presentation.download.details.model.DownloadDetailsInfoDownloadTorrent as Torrent
import downloadapp.presentation.download.details.model.DownloadDetailsPageItem

internal class DownloadPageMapper : Function1<DownloadDetails.Info, DownloadDetailsPageItem> {
    private val directMapper = DirectToDownloadPage()
    private val torrentMapper = TorrentToDownloadPage()
    private val uploadMapper = UploadToUploadPage()

    /**
     * This is a when expression with no else, so it must cover every Info subtype; a new subtype
     * will not compile until it gets a branch here.
     */
    override operator fun invoke(info: DownloadDetails.Info): DownloadDetailsPageItem = when (info) {
        is Direct -> directMapper(info)
        is Torrent -> torrentMapper(info)
        is Upload -> uploadMapper(info)
    }
}
