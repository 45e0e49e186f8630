package downloadapp.domain.download.usecase

import downloadapp.domain.download.model.Download

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun DownloadsUseCase.resumeAllDownloads(boxId: String) = coroutineScope {
    // we don't try to resume done, error, downloading or queued downloads, only stopped
    getDownloads(boxId).active
        .filter {
            // STOPPED only. A download paused from QUEUED comes back as DOWNLOADING. Resumes run
            // in parallel and we wait for all.
            it.state in arrayOf(Download.State.STOPPED)
        }
        .map { download ->
            async {
                resumeDownload(boxId, download.id)
            }
        }
        .forEach { it.await() }
}
