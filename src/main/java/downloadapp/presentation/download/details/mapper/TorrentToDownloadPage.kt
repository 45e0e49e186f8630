package downloadapp.presentation.download.details.mapper

import common.presentation.common.mapper.SizeToUiMapper
import downloadapp.presentation.download.details.model.DownloadDetailsInfoDownloadTorrent as Torrent
import downloadapp.presentation.download.details.model.DownloadDetailsDownloadPage

internal class TorrentToDownloadPage :
    Function1<Torrent, DownloadDetailsDownloadPage> {

    private val fileSizeMapper = SizeToUiMapper(rounded = true)

    /**
     * A torrent page shows no head section, as its tabs name the pages. The destination name is
     * shown as the destination.
     */
    override operator fun invoke(torrent: Torrent) = torrent.run {
        DownloadDetailsDownloadPage(
            displayHeadSection = false,
            fileSize = fileSizeMapper(totalSize),
            fileCount = fileCount,
            destination = destinationName,
        )
    }
}
