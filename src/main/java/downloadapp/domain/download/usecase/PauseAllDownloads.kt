package downloadapp.domain.download.usecase

import downloadapp.domain.download.model.Download

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun DownloadsUseCase.pauseAllDownloads(boxId: String) = coroutineScope {
    // we don't try to pause done or stopped or error downloads, only valid ones
    getDownloads(boxId).active
        .filter {
            // QUEUED ones are paused too, so they won't start later. All pauses run in parallel
            // and we return once every one finishes.
            it.state in arrayOf(Download.State.DOWNLOADING, Download.State.QUEUED)
        }
        .map { download ->
            async {
                pauseDownload(boxId, download.id)
            }
        }
        .forEach { it.await() }
}
