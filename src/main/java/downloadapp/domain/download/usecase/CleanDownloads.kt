/*
 * Deletes every DONE download of a box in parallel, passing removeFiles on to the repository;
 * coroutineScope returns only after all deletions finish, and one failure cancels the others.
 */
package downloadapp.domain.download.usecase

import downloadapp.domain.download.model.Download

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun DownloadsUseCase.cleanDownloads(boxId: String, removeFiles: Boolean) = coroutineScope {
    repository.getDownloads(boxId)
        .filter {
            it.state == Download.State.DONE
        }
        .map { download ->
            async {
                repository.deleteDownload(boxId, download.id, removeFiles)
            }
        }
        .forEach { it.await() }
}
