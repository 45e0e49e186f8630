package downloadapp.presentation.download.list.mapper

import downloadapp.domain.file.model.FileState
import downloadapp.presentation.common.mapper.DownloadDestinationStateToValidity
import downloadapp.presentation.download.list.model.DownloadList

class DownloadListToPresentation : (FileState) -> DownloadList {
    override fun invoke(downloadDestinationState: FileState): DownloadList {
        // Options follow the destination's validity; the torrent flag is true whatever the input.
        return DownloadList(
            isOptionsAvailable = DownloadDestinationStateToValidity()(downloadDestinationState),
            hasAtLeastOneTorrentDownload = true,
        )
    }
}
