/*
 * When some external app can open the file's mime type, this view model starts a download into a
 * public cache as soon as it is created, then shows the progress and sends a route that opens the
 * file. The download id and file are kept in `currentDownload`. Cancelling and polling both read
 * that value, so `startPolling` has an effect only after the init coroutine has stored it.
 * `downloadOnly` is a separate plain download that ends in the `DownloadOnly` route. Progress is
 * mapped against the initial file size, and routes are one-shot events.
 */
package downloadapp.presentation.open.other.openwith.viewmodel

import android.content.Intent
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import common.presentation.common.model.ExceptionItem
import common.presentation.common.model.ExceptionType
import common.presentation.common.viewmodel.RequestStatusViewModel
import downloadapp.domain.file.usecase.FileDownloadUseCase
import downloadapp.domain.open.usecase.OpenFileUseCase
import downloadapp.presentation.open.other.common.model.OpenFileModel
import downloadapp.presentation.open.other.openwith.mapper.ProgressToCacheDownloadProgressMapper
import downloadapp.presentation.open.other.openwith.model.FileOpenDownload
import downloadapp.presentation.open.other.openwith.model.FileOpenProgress
import fr.evlevel.lib.core.extension.lifecycle.retryWhenNetworkFail
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument
import fr.evlevel.lib.ui.core.viewmodel.argument
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FileOpenViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: FileDownloadUseCase,
    private val intentUseCase : OpenFileUseCase,
) : RequestStatusViewModel() {

    companion object {
        /**
         * Milliseconds to wait after progress reaches 100 before sending the Open route, which
         * keeps the completed progress visible for one second.
         */
        private const val CLOSE_DELAY = 1_000L
    }

    private val boxId: String by argument()

    @ViewModelArgument("file")
    val initialFile: OpenFileModel by argument()

    private val _file = MutableLiveData(initialFile)
    val file: LiveData<OpenFileModel> = _file

    private val _progress = MutableLiveData<FileOpenProgress>()
    val progress: LiveData<FileOpenProgress> = _progress

    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> = _route

    private val progressMapper = ProgressToCacheDownloadProgressMapper(initialFile.size)

    /**
     * Set only by the init coroutine. It stays null when `canOpenFile` is false, and then
     * `onCancel` and `startPolling` do nothing.
     */
    private var currentDownload: FileOpenDownload? = null

    init {
        // If no external app handles the mime type, no cache download starts, so there is nothing
        // to poll.
        if (canOpenFile()) {
            viewModelScope.launch(errorHandler) {
                setLoading()
                currentDownload = useCase.downloadFileInPublicCache(
                    boxId,
                    initialFile.path,
                    initialFile.name
                ).let { FileOpenDownload(it.downloadId, it.file) }
                // Publishes mapped zero progress once the download is registered, before polling
                // delivers any value.
                _progress.value = progressMapper(0)
                setIdle()
            }
        }
        _file.value = initialFile
    }

    fun canOpenFile(): Boolean {
        // Only the mime type is passed, with null as the first argument. A null mime type is
        // passed on as null.
        val options = intentUseCase.getExternalOpeningOptions(
            null,
            _file.value?.mimeType
        )
        return options.isNotEmpty()
    }

    fun onCancel() {
        currentDownload?.let { download ->
            useCase.downloadRepository.cancel(download.id)
        }
    }

    fun downloadOnly() {
        viewModelScope.launch(errorHandler) {
            // If the current file is null, nothing is downloaded and no route is sent. The route
            // is sent only after `downloadFile` returns.
            file.value?.let { fileOpenHint ->
                useCase.downloadFile(
                    boxId,
                    fileOpenHint.path,
                    fileOpenHint.name
                )
                _route.value = Route.DownloadOnly
            }
        }
    }

    /**
     * Polls the progress of the current download and routes to [Route.Open]
     * once the download is complete.
     */
    fun startPolling(lifecycleOwner: LifecycleOwner) {
        // Collection is tied to the owner's lifecycle and pauses while the owner is not resumed.
        // Each call starts another collector.
        lifecycleOwner.lifecycleScope.launchWhenResumed {
            // If this runs before init has stored the download, nothing is polled.
            currentDownload?.let { download ->
                useCase.progressFlow(download.id)
                    .map { progress -> progressMapper(progress) }
                    .retryWhenNetworkFail { cause, _ ->
                        silentErrorHandler.handleException(this@launchWhenResumed.coroutineContext, cause)
                    }
                    .catch { e ->
                        Log.e(javaClass.simpleName, "Polling Error: ${e.message}")
                    }
                    .collect { downloadProgress ->
                        _progress.value = downloadProgress
                        // Only exactly 100 leads to the route. For example, 99 keeps collecting.
                        if (downloadProgress.progress == 100) {
                            delay(CLOSE_DELAY)

                            _route.value = intentUseCase.getIntentFromFile(download.file)
                                .let { Route.Open(it) }
                        }
                    }
            }
        }
    }

    sealed interface Route {
        class Open(val intent: Intent) : Route
        class Error(val type: ExceptionType) : Route
        object DownloadOnly : Route
    }

    override fun onError(item: ExceptionItem) {
        // Every reported failure becomes a one-shot Error route that carries the exception's type.
        _route.value = Route.Error(item.type)
    }
}
