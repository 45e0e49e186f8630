/*
 * Builds one list-row model from a domain download and a caller-chosen row type by combining three
 * sub-mappers for task info, presentation state and available action. The sub-mappers are created
 * once per instance and reused on every call.
 */
package downloadapp.presentation.download.list.mapper

import downloadapp.domain.download.model.Download
import downloadapp.presentation.download.common.mapper.DownloadStateToPresentation
import downloadapp.presentation.download.common.mapper.DownloadTaskToPresentation
import downloadapp.presentation.download.list.model.Download as DownloadUi

internal class DownloadToPresentation : Function2<Download, DownloadUi.Type, DownloadUi> {
    private val downloadBaseMapper = DownloadTaskToPresentation()
    private val downloadStateMapper = DownloadStateToPresentation()
    private val actionMapper = DownloadToAction

    /**
     * The row type is passed through unchanged; only the download itself is fed to each
     * sub-mapper.
     */
    override fun invoke(download: Download, type: DownloadUi.Type): DownloadUi {
        return DownloadUi(
            info = downloadBaseMapper(download),
            type = type,
            state = downloadStateMapper(download),
            action = actionMapper(download)
        )
    }
}
