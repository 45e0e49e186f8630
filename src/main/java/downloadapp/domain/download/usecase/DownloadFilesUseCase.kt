/*
 * Turns a one-shot read of a download's file list into a polling flow that callers collect to
 * follow the files as they change.
 */
package downloadapp.domain.download.usecase

import downloadapp.data.download.repository.DownloadFilesRepositoryImpl
import downloadapp.domain.download.repository.DownloadFilesRepository
import fr.evlevel.lib.core.extension.lifecycle.periodicEmit
import kotlinx.coroutines.flow.flow

class DownloadFilesUseCase(
    repository: DownloadFilesRepositoryImpl
) {
    val repository: DownloadFilesRepository = repository

    /**
     * Emits the files of [downloadId] every second, using [boxId] as current box.
     */
    fun pollDownloadFiles(boxId: String, downloadId: Long, initialDelay: Boolean) =
        flow {
            // The flow is cold, so the repository is only read while a collector is active. The
            // interval is 1000 ms, and initialDelay is handed to periodicEmit unchanged.
            periodicEmit(1000L, initialDelay) {
                repository.getDownloadFiles(boxId, downloadId)
            }
        }
}
