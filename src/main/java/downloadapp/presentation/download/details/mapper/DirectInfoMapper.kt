/*
 * Wraps the direct-download info of a download in a one-element list, so code that expects a list
 * of info entries gets exactly one per download.
 */
package downloadapp.presentation.download.details.mapper

import downloadapp.domain.download.model.Download
import downloadapp.presentation.download.details.model.DownloadDetailsInfoDownloadDirect

class DirectInfoMapper : (Download) -> List<DownloadDetailsInfoDownloadDirect> {

    private val downloadMapper = DownloadToDirectDownloadInfo()

    override fun invoke(download: Download): List<DownloadDetailsInfoDownloadDirect> {
        return listOf(downloadMapper(download))
    }
}
