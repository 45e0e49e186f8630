/*
 * Routes each download to a mapper by its type: BITTORENT goes to the torrent mapper, every other
 * type to the direct mapper, which rejects seeding.
 */
package downloadapp.presentation.download.common.mapper

import downloadapp.domain.download.model.Download
import downloadapp.presentation.download.common.model.DownloadState

class DownloadStateToPresentation : (Download) -> DownloadState {

    private val torrentMapper = TorrentDownloadMapper()
    private val directMapper = DirectDownloadMapper()

    override fun invoke(download: Download): DownloadState = when (download.type) {
        Download.Type.BITTORENT -> torrentMapper(download)
        else -> directMapper(download)
    }

}
