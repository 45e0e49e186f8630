package downloadapp.presentation.download.details.mapper

import common.presentation.common.mapper.SizeToUiMapper

import downloadapp.presentation.download.details.model.DownloadDetails
import downloadapp.presentation.download.details.model.DownloadDetailsDownloadPage

class DirectToDownloadPage :
    (DownloadDetails.Info.Download.Direct) -> DownloadDetailsDownloadPage {

    private val fileSizeMapper = SizeToUiMapper(true)

    /**
     * On this page isDirect is always true and externalUrl always null. Only the size and
     * destination come from the info.
     */
    override fun invoke(torrent: DownloadDetails.Info.Download.Direct) = DownloadDetailsDownloadPage(
        isDirect = true,
        totalSize = fileSizeMapper(torrent.totalSize),
        externalUrl = null,
        destinationName = torrent.destinationName,
    )
}
