/*
 * Builds a flow running periodicEmit every 1000 ms, with initialDelay as delayFirst, around a
 * repository read of one possibly null download.
 */
package downloadapp.domain.download.usecase

import fr.evlevel.lib.core.extension.lifecycle.periodicEmit

import kotlinx.coroutines.flow.flow

fun DownloadsUseCase.pollDownloadDetails(
    initialDelay: Boolean,
    boxId: String,
    downloadId: Long,
) = flow {
    periodicEmit(
        intervalMs = 1000,
        delayFirst = initialDelay,
    ) {
        repository.getDownload(boxId, downloadId)
    }
}
