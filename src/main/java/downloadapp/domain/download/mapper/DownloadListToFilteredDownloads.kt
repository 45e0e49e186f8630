/*
 * Splits a download list into active and inactive groups, each in queue order. Done and seeding
 * downloads are inactive. Stopping or stopped ones stay active only while not fully downloaded,
 * and any other state is active.
 */
package downloadapp.domain.download.mapper

import downloadapp.domain.download.model.Download
import downloadapp.domain.download.model.Downloads

class DownloadListToFilteredDownloads : (List<Download>) -> Downloads{

    companion object {
        /**
         * For example, a STOPPED download with ratio 0.5 is active, while at ratio 1.0 it is
         * inactive.
         */
        private fun isActive(download: Download) = when(download.state) {
            Download.State.STOPPING,
            Download.State.STOPPED ->
                (download.downloaded.ratio < 1f)
            Download.State.DONE,
            Download.State.SEEDING -> false
            else -> true
        }
    }

    override fun invoke(downloads: List<Download>): Downloads {
        // sortedBy is stable, so downloads that share a queue position keep their input order.
        // Both filters read this sorted list, so each group stays in queue order.
        downloads.sortedBy{ it.queuePosition }.let {
            val active = it.filter{download -> isActive(download)}
            val inactive = it.filter{download -> !isActive(download)}
            return Downloads(active, inactive)
        }
    }
}
