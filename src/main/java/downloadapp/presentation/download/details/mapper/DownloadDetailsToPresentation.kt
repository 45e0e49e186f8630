/*
 * Builds the presentation details for one domain download by running five sub-mappers over the
 * same Download and bundling their results. Only the info mapper receives the file count, and none
 * of the mappers depend on each other's output.
 */
package downloadapp.presentation.download.details.mapper

import downloadapp.domain.download.model.Download
import downloadapp.presentation.download.common.mapper.DownloadStateToPresentation
import downloadapp.presentation.download.common.mapper.DownloadTaskToPresentation
import downloadapp.presentation.download.details.model.DownloadDetails

internal class DownloadDetailsToPresentation :
    Function2<Download, Int, DownloadDetails> {
    private val baseMapper = DownloadTaskToPresentation()
    private val stateMapper = DownloadStateToPresentation()
    private val rateMapper = RateToPresentation()
    private val infoMapper = InfoMapper()
    private val actionMapper = ActionMapper()

    override fun invoke(
        download: Download,
        fileCount: Int
    ): DownloadDetails {
        val base = baseMapper.invoke(download)
        val state = stateMapper.invoke(download)
        val rate = rateMapper.invoke(download)
        val info = infoMapper.invoke(download, fileCount)
        val action = actionMapper.invoke(download)
        // The last argument is true only while the domain state is STOPPING. DownloadDetailsToUi
        // exposes it as isActionButtonLoading.
        return DownloadDetails(
            base,
            state,
            rate,
            info,
            action,
            download.state == Download.State.STOPPING,
        )
    }
}
