package downloadapp.presentation.download.details.mapper

import common.presentation.common.mapper.SizeToUiMapper
import downloadapp.presentation.download.details.model.DownloadDetails.Info.Download.Torrent
import downloadapp.presentation.download.details.model.DownloadDetailsDownloadPage

internal class TorrentToDownloadPage :
    Function1<Torrent, DownloadDetailsDownloadPage> {

    private val fileSizeMapper = SizeToUiMapper(tb = true)

    /**
     * isDirect = false marks this page as a torrent one. The destination name is shown as the
     * preview.
     */
    override operator fun invoke(torrent: Torrent) = torrent.run {
        DownloadDetailsDownloadPage(
            isDirect = false,
            size = fileSizeMapper(totalSize),
            fileCount = fileCount,
            preview = destinationName,
        )
    }
}
