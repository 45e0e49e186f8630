package downloadapp.presentation.download.details.mapper

import downloadapp.domain.download.model.Download
import downloadapp.presentation.download.details.model.DownloadDetails

class DirectInfoMapper : (Download) -> List<DownloadDetails.Info.Download.Direct> {

    private val downloadMapper = DownloadToDirectDownloadInfo()

    override fun invoke(download: Download): List<DownloadDetails.Info.Download.Direct> {
        // A direct download always yields exactly one info entry, wrapped in a list.
        return listOf(downloadMapper(download))
    }
}
