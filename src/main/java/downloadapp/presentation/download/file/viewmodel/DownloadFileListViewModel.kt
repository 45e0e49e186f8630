/*
 * Loads the files of one download in one box, maps each domain file to a presentation DownloadFile
 * and publishes the list through files. Box and download ids are read from saved state by the
 * delegates on every access. Loading starts on creation. startPolling then keeps replacing the
 * list from the caller's coroutine until that coroutine is cancelled, which a file action does
 * before toggling the file's priority and reloading once. Clicking a video emits a one-shot route
 * to the player.
 */
package downloadapp.presentation.download.file.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import common.presentation.common.viewmodel.RequestStatusViewModel
import downloadapp.domain.analytics.download.AnalyticsDownloadUseCase
import downloadapp.domain.download.model.DownloadFile as DomainDownloadFile
import downloadapp.domain.download.usecase.DownloadFilesUseCase
import downloadapp.presentation.download.file.model.DownloadFile
import downloadapp.presentation.download.file.model.Route
import downloadapp.presentation.file.common.mapper.FileTypeToPresentation
import downloadapp.presentation.file.list.common.model.FileType
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

class DownloadFileListViewModel(
    override val savedStateHandle: SavedStateHandle,
    val useCase: DownloadFilesUseCase,
    private val statUseCase: AnalyticsDownloadUseCase
) : RequestStatusViewModel(null) {

    /**
     * Job of the coroutine that last called startPolling. It is null until then and is not cleared
     * after being cancelled.
     */
    private var pollingJob: Job? = null

    /**
     * Each read goes back to saved state, so a missing argument throws at first use, inside init's
     * launched coroutine.
     */
    val boxId: String by BoxIdArgumentDelegate(this)
    val downloadId: Long by DownloadIdArgumentDelegate(this)

    private val _files = MutableLiveData<Collection<DownloadFile>>()
    val files: LiveData<Collection<DownloadFile>> = _files

    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> = _route

    init {
        // setLoading runs before the suspending fetch. Because fetchFiles calls setDone only on
        // success, a failure leaves the status to the error path.
        viewModelScope.launch(errorHandler) {
            setLoading()
            fetchFiles()
        }
    }

    /**
     * Loads the files again, as on creation; used to retry after an error.
     */
    fun loadData() {
        viewModelScope.launch(errorHandler) {
            setLoading()
            fetchFiles()
        }
    }

    private suspend fun fetchFiles() {
        // Replaces the whole list. A null parent becomes an empty path. Any priority other than
        // IGNORED and any status other than DONE map to false.
        _files.value = useCase.repository
            .getDownloadFiles(boxId = boxId, downloadId = downloadId)
            .map { downloadsFile ->
                DownloadFile(
                    id = downloadsFile.id,
                    name = downloadsFile.name,
                    path = downloadsFile.parent.orEmpty(),
                    type = FileTypeToPresentation().invoke(downloadsFile.type),
                    previewUrl = downloadsFile.previewUrl,
                    totalSize = downloadsFile.data.totalSize,
                    downloadedSize = downloadsFile.data.downloadedSize,
                    isIgnored = downloadsFile.priority == DomainDownloadFile.Priority.IGNORED,
                    isDone = downloadsFile.status == DomainDownloadFile.Status.DONE
                )
            }
        // Reached only when the fetch and the mapping both succeed.
        setDone()
    }

    private fun stopPolling() {
        // Cancels the caller's coroutine that is collecting polls, which ends its collect. Does
        // nothing if polling never started.
        pollingJob?.cancel()
    }

    /**
     * Polls the files in the calling coroutine, which is kept as the polling job so that an action
     * on a file can stop it.
     */
    suspend fun startPolling(initialDelay: Boolean) {
        // Stores the caller's own Job, not a new one, so stopPolling cancels everything running in
        // that coroutine. A second call overwrites the earlier job.
        pollingJob = currentCoroutineContext()[Job]
        // Each emitted domain list is mapped by the same rules as fetchFiles.
        useCase.pollDownloadFiles(
            initialDelay = initialDelay,
            boxId = boxId,
            downloadId = downloadId
        ).transform { downloads ->
            emit(
                downloads.map { downloadFile ->
                    DownloadFile(
                        id = downloadFile.id,
                        name = downloadFile.name,
                        path = downloadFile.parent.orEmpty(),
                        type = FileTypeToPresentation().invoke(downloadFile.type),
                        previewUrl = downloadFile.previewUrl,
                        totalSize = downloadFile.data.totalSize,
                        downloadedSize = downloadFile.data.downloadedSize,
                        isIgnored = downloadFile.priority == DomainDownloadFile.Priority.IGNORED,
                        isDone = downloadFile.status == DomainDownloadFile.Status.DONE
                    )
                }
            )
        }
            .collect {
                // collect suspends here until the flow ends or the job is cancelled.
                _files.value = it
            }
    }

    fun onFileActionButtonClicked(fileId: String) {
        // An unknown id or an unloaded list does nothing. Otherwise the captured isIgnored flag
        // decides the toggle: an ignored file goes back to NORMAL, and any other file becomes
        // IGNORED.
        _files.value?.find { it.id == fileId }?.let { fileToCancelOrRestore ->
            viewModelScope.launch(errorHandler) {
                // Polling is stopped first, so only the fetch below updates the list afterwards.
                // Nothing here restarts polling.
                stopPolling()
                if (fileToCancelOrRestore.isIgnored) {
                    useCase.repository.setFilePriority(
                        boxId = boxId,
                        downloadId = downloadId,
                        fileId = fileId,
                        priority = DomainDownloadFile.Priority.NORMAL
                    )
                } else {
                    useCase.repository.setFilePriority(
                        boxId = boxId,
                        downloadId = downloadId,
                        fileId = fileId,
                        priority = DomainDownloadFile.Priority.IGNORED
                    )
                }
                // Reloads once without calling setLoading, so the status moves straight to done.
                fetchFiles()
            }
        }
    }

    fun onFileClicked(fileId: String) {
        _files.value?.find { it.id == fileId }?.let {
            // Only videos produce a route. Other types and unknown ids are ignored.
            if (it.type == FileType.Video) {
                _route.value = Route.VideoPlayer(it)
            }
        }
    }

    fun setCurrentScreen(screenClass: KClass<out Any>) {
        // Reports the given class under the fixed screen name "downloadFilesList".
        statUseCase.repository.setCurrentScreen(screenClass, "downloadFilesList")
    }
}
