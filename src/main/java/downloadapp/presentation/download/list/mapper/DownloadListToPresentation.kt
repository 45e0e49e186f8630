package downloadapp.presentation.download.list.mapper

import downloadapp.domain.file.model.FileState
import downloadapp.presentation.common.mapper.DownloadDestinationStateToValidity
import downloadapp.presentation.download.list.model.DownloadList

class DownloadListToPresentation : (FileState) -> DownloadList {
    override fun invoke(downloadDestinationState: FileState): DownloadList {
        // The destination flag follows its validity; the warning flag is true whatever the input.
        return DownloadList(
            isDefaultDestinationValid = DownloadDestinationStateToValidity()(downloadDestinationState),
            canShowDestinationWarning = true,
        )
    }
}
