/*
 * Flattens the domain Downloads into one display list, with all done downloads first, tagged DONE,
 * then all active ones, tagged ACTIVE, each group keeping its own order.
 */
package downloadapp.presentation.download.list.mapper

import downloadapp.domain.download.model.Downloads
import downloadapp.presentation.download.list.model.Download

class DownloadsToPresentation : Function1<Downloads, List<Download>> {
    private val downloadMapper = DownloadToPresentation()

    @Suppress("RedundantLambdaArrow")
    override fun invoke(downloads: Downloads): List<Download> {
        return ((downloads.done.map { download -> downloadMapper(download, type = Download.Type.DONE) }) + (downloads.active.map { download -> downloadMapper(download, type = Download.Type.ACTIVE) }))
    }
}
