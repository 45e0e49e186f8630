/*
 * Downloads the file given by the saved-state arguments into a cache and exposes it as text or as
 * a fallback URI. Errors reported through onError also emit Route.Quit. The init coroutine stores
 * the finished download in cachedDownload before building the preview. Status polling, started
 * from the screen, reads that same field, so a poll started before it is set ends without
 * collecting.
 */
package downloadapp.presentation.open.other.preview.text.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.domain.system.model.FileDownload.Status
import common.presentation.common.model.CommonExceptionType
import common.presentation.common.model.ExceptionItem
import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.analytics.file.usecase.AnalyticsFileUseCase
import downloadapp.domain.file.usecase.FileDownloadUseCase
import downloadapp.domain.open.model.TextRendered
import downloadapp.domain.open.model.TextTargetSettings
import downloadapp.domain.open.usecase.OpenFileUseCase
import downloadapp.presentation.common.exception.model.FileExceptionType
import downloadapp.presentation.open.other.common.model.OpenFileModel
import downloadapp.presentation.open.other.openwith.model.FileOpenDownload
import downloadapp.presentation.open.other.preview.text.mapper.PreviewTextExceptionTypeMapper
import downloadapp.presentation.open.other.preview.text.model.PreviewTextDownloadException
import downloadapp.presentation.open.other.preview.text.model.PreviewTextFile

import fr.evlevel.lib.ui.core.extension.lifecycle.launchWhenResumed
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

import kotlin.reflect.KClass

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PreviewTextViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: FileDownloadUseCase,
    private val openFileUseCase: OpenFileUseCase,
    private val statUseCase: AnalyticsFileUseCase,
) : RequestStatusViewModel(PreviewTextExceptionTypeMapper()) {
    /**
     * Quit follows each reported error, and Action carries the current file name when the menu
     * action is chosen.
     */
    interface Route {
        object Quit : Route

        class Action(val fileName: String) : Route
    }

    /**
     * Both are read from saved state on every access, so a missing key throws at first use, here
     * inside the init coroutine.
     */
    private val boxId: String by BoxIdArgument<String, Any>(this)
    val file: OpenFileModel by FileArgument<OpenFileModel, Any>(this)

    private val _textPreview = MutableLiveData<PreviewTextFile>()
    val textPreview: LiveData<PreviewTextFile> = _textPreview

    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> = _route

    /**
     * Holds at most one polling job, because startPollingStatus cancels the previous one first.
     */
    private var statusJob: Job? = null

    /**
     * Stays null until init has the download, so fetchPreview and polling skip their work until
     * then.
     */
    private var cachedDownload: FileOpenDownload? = null

    init {
        viewModelScope.launch(errorHandler) {
            setLoading()
            val download = useCase.downloadFileInCacheWaitComplete(boxId, file.path, file.name)
            cachedDownload = FileOpenDownload(
                download.downloadId,
                download.file,
            )
            // The id and file are kept so polling can follow this same download by id.
            fetchPreview()
        }
    }

    private fun fetchPreview() {
        cachedDownload?.let { cachedDownload ->
            if (_textPreview.value == null) {
                val targetSettings = TextTargetSettings(cachedDownload.file)
                // Error maps to null and falls into the run branch, while Fallback shows the
                // public URI and Default the text itself.
                when (val availableTextType = openFileUseCase.availableTextTypeWithNextError(targetSettings)) {
                    is TextRendered.Error -> null
                    is TextRendered.Fallback -> PreviewTextFile.Fallback(availableTextType.publicUri)
                    is TextRendered.Default -> PreviewTextFile.Default(availableTextType.text)
                }?.let {
                    // Setting the value directly works because viewModelScope runs on the main
                    // dispatcher.
                    _textPreview.value = it
                } ?: run {
                    // Every Error result is reported as FILE_TOO_BIG, and through onError it also
                    // emits Quit.
                    onError(ExceptionItem(FileExceptionType.FILE_TOO_BIG, UnsupportedOperationException()))
                }
            }
        }
    }

    // Route
    fun onMenuAction() {
        _route.value = Route.Action(file.name)
    }

    // StatusViewModel
    override fun onError(item: ExceptionItem) {
        super.onError(item)
        // Runs after the base handling, so each error also sends Quit.
        _route.value = Route.Quit
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        // The screen is always reported under the fixed label textViewer.
        statUseCase.setCurrentScreen(screenClass, "textViewer")
    }

    fun startPollingStatus(owner: LifecycleOwner) {
        // Cancelling first keeps a single collector when this is called more than once.
        statusJob?.cancel()
        statusJob = owner.launchWhenResumed(silentErrorHandler) {
            val download = cachedDownload ?: return@launchWhenResumed
            useCase.statusFlow(download.id).collect {
                when (it) {
                    Status.FAILED -> {
                        // No suspension point lies between the cancel and onError, so the error is
                        // still reported.
                        statusJob?.cancel()
                        onError(ExceptionItem(CommonExceptionType.UNKNOWN, PreviewTextDownloadException()))
                    }
                    // Each unfinished status puts the view model back into loading.
                    Status.PENDING,
                    Status.RUNNING,
                    Status.PAUSED -> setLoading()
                    // The preview is set once the download is cached, so a finished download
                    // only ends the polling.
                    Status.SUCCESSFUL -> statusJob?.cancel()
                }
            }
        }
    }
}
