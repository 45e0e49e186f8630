package downloadapp.presentation.download.details.mapper

import common.presentation.common.mapper.SizeToUiMapper

import downloadapp.presentation.download.details.model.DownloadDetailsInfoDownloadDirect
import downloadapp.presentation.download.details.model.DownloadDetailsDownloadPage

class DirectToDownloadPage :
    (DownloadDetailsInfoDownloadDirect) -> DownloadDetailsDownloadPage {

    private val fileSizeMapper = SizeToUiMapper(true)

    /**
     * On this page the head section is always shown and the file count always null. Only the
     * size and destination come from the info.
     */
    override fun invoke(direct: DownloadDetailsInfoDownloadDirect) = DownloadDetailsDownloadPage(
        displayHeadSection = true,
        fileSize = fileSizeMapper(direct.totalSize),
        fileCount = null,
        destination = direct.destinationName,
    )
}
