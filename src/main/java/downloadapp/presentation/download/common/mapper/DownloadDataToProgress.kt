/*
 * Converts a download's completion ratio into a whole percent; toInt truncates, so a ratio of
 * 0.999 gives 99, not 100.
 */
package downloadapp.presentation.download.common.mapper

import downloadapp.domain.download.model.Download
import downloadapp.presentation.download.common.model.DownloadProgressInfo

class DownloadDataToProgress : Function1<Download.Data, DownloadProgressInfo> {

    override fun invoke(downloadData: Download.Data) = DownloadProgressInfo(
        percent = (downloadData.ratio * 100).toInt()
    )

}
