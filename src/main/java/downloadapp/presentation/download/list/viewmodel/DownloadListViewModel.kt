/*
 * Backs the download list screen for one box. On creation it checks the box's user storage and
 * either routes to a bad-configuration screen or loads the downloads. The downloads and the
 * default destination's file state are fetched in parallel. Each result, whether from a fetch or
 * from polling, goes through onNewDownloads, which publishes it to the LiveData and the shared
 * flow and updates an analytics count of failed downloads. Every download action cancels polling,
 * marks its own request status loading, calls the use case and sets that status done. The screen
 * must call startPolling again, because nothing here restarts it.
 */
package downloadapp.presentation.download.list.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.presentation.common.model.ExceptionItem
import common.presentation.common.model.ExceptionType
import common.presentation.common.model.RequestStatus
import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.analytics.download.AnalyticsDownloadUseCase
import downloadapp.domain.download.model.DownloadConfiguration
import downloadapp.domain.download.usecase.DownloadConfigurationUseCase
import downloadapp.domain.download.usecase.DownloadsUseCase
import downloadapp.domain.download.usecase.cleanDownloads
import downloadapp.domain.download.usecase.pauseAllDownloads
import downloadapp.domain.download.usecase.pollDownloads
import downloadapp.domain.download.usecase.resumeAllDownloads
import downloadapp.domain.file.usecase.FileSystemUseCase
import downloadapp.domain.review.FileReviewUseCase
import downloadapp.domain.storage.model.UserStorage
import downloadapp.domain.storage.usecase.StorageUseCase
import downloadapp.presentation.download.common.model.DownloadDeleteType
import downloadapp.presentation.download.common.model.DownloadState
import downloadapp.presentation.download.list.mapper.DownloadListToPresentation
import downloadapp.presentation.download.list.mapper.DownloadsToPresentation
import downloadapp.presentation.download.list.mapper.StorageListToDestinationPickerStartPath
import downloadapp.presentation.download.list.model.Download
import downloadapp.presentation.download.list.model.DownloadList
import downloadapp.presentation.download.list.model.GlobalAction
import downloadapp.presentation.download.list.model.Route
import downloadapp.presentation.file.list.common.model.FileOperationResult

import fr.evlevel.lib.ui.core.extension.lifecycle.launchWhenResumed
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.argument

import kotlin.reflect.KClass

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadListViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: DownloadsUseCase,
    private val downloadConfigurationUseCase: DownloadConfigurationUseCase,
    private val fileSystemUseCase: FileSystemUseCase,
    private val storageUseCase: StorageUseCase,
    private val statUseCase: AnalyticsDownloadUseCase,
    private val reviewUseCase: FileReviewUseCase,
) : RequestStatusViewModel(null),
    ArgumentViewModel {
    /**
     * Only the latest polling job is kept. Each action cancels it before launching, so a poll does
     * not replace the list while the action runs.
     */
    private var pollingJob: Job? = null
    /**
     * Holds the last mapped list and is null until the first result arrives. onActionRequested
     * looks up ids in it, and the null case marks the first analytics report.
     */
    private var downloads: List<Download>? = null
    /**
     * Set only when the default destination is invalid and the warning is not dismissed. While it
     * is null, the select-destination click does nothing.
     */
    private var destinationStartPath: String? = null

    val boxId: String by argument<String>()

    private val _downloadList: MutableLiveData<DownloadList> = MutableLiveData()
    val downloadList: LiveData<DownloadList> = _downloadList

    private val _route: SingleLiveEvent<Route> = SingleLiveEvent()
    val route: LiveData<Route> = _route

    private val _actionStatus = MutableLiveData<RequestStatus>(RequestStatus.IDLE)
    val actionStatus: LiveData<RequestStatus> = _actionStatus

    private val _globalActionStatus = MutableLiveData<RequestStatus>(RequestStatus.IDLE)
    val globalActionStatus: LiveData<RequestStatus> = _globalActionStatus

    /**
     * A failed download action shows its error through the global action status, and sets the
     * action status back to idle so that polling can start again.
     */
    private val actionErrorHandler = errorHandler(_globalActionStatus) { setIdle(_actionStatus); false }

    private val _browsePath: SingleLiveEvent<String> = SingleLiveEvent()
    val browsePath: LiveData<String> = _browsePath

    private val _askDeleteType: SingleLiveEvent<Array<DownloadDeleteType>> = SingleLiveEvent()
    val askDeleteType: LiveData<Array<DownloadDeleteType>> = _askDeleteType

    /**
     * With no replay and no extra buffer, emit suspends until current collectors take the list,
     * and a list emitted while nothing collects is lost.
     */
    private val _downloadsChannel = MutableSharedFlow<List<Download>>()
    val downloadsChannel: Flow<List<Download>> = _downloadsChannel

    init {
        // The bare errorHandler reports failures of the first load on the main request status,
        // unlike the actions, which pass their own status.
        viewModelScope.launch(errorHandler) {
            setLoading()
            checkUserStorage()
        }
    }

    /**
     * A non-OK storage sends the screen to the bad-configuration route with the storage name, and
     * no downloads are fetched.
     */
    private suspend fun checkUserStorage() {
        val selectedStorage = storageUseCase.getUserStorage(boxId)
        val state = selectedStorage.state
        val storageName = selectedStorage.name
        // Only an OK storage allows listing downloads
        if (state != UserStorage.State.OK) {
            _route.setValue(Route.BadConfig(storageName))
        } else {
            fetchDownloadList()
        }
    }

    private fun countError(list: List<Download>): Int = list.count { it.state is DownloadState.Error }

    /**
     * Both lookups run at once on the main dispatcher, and the second one reads the default
     * configuration before querying its path. A failure in either one cancels the other and
     * propagates to the caller's handler. The main status is set done only for a non-empty list,
     * since an empty one takes the NoDownload route.
     */
    suspend fun fetchDownloadList() {
        withContext(Dispatchers.Main) {
            val downloadsDeferred = async { useCase.getDownloads(boxId) }
            val downloadConfigDeferred = async {
                val defaultDownloadConfiguration =
                    downloadConfigurationUseCase.getDefaultDownloadConfiguration(boxId)
                fileSystemUseCase.getFileState(boxId, defaultDownloadConfiguration.defaultDestination.path)
            }
            val downloadList = DownloadListToPresentation().invoke(downloadConfigDeferred.await())

            val mappedDownloads = DownloadsToPresentation().invoke(downloadsDeferred.await())
            onNewDownloads(
                downloads = mappedDownloads,
                downloadList = downloadList,
            )
            if (mappedDownloads.isNotEmpty()) {
                setDone()
            }
        }
    }

    /**
     * For analytics, the first call always reports the error count. Later calls report only when
     * the count changed and at least one error remains. For example, going from 2 errors to 1
     * reports 1, but going from 1 to 0 reports nothing.
     */
    private suspend fun onNewDownloads(
        downloads: List<Download>,
        downloadList: DownloadList,
    ) {
        // The dismissed flag is read again on every call, polls included, so a dismissal persisted
        // by onWarningDismissButtonClicked also holds for later lists.
        val shouldShowWarning = !downloadConfigurationUseCase.isDownloadDestinationWarningDismissed(boxId)
        if (downloads.isEmpty()) {
            _route.setValue(Route.NoDownload)
        } else {
            _downloadList.setValue(downloadList.copy(canShowDestinationWarning = shouldShowWarning))
        }
        if (!downloadList.isDefaultDestinationValid && shouldShowWarning) {
            destinationStartPath = StorageListToDestinationPickerStartPath()
                .invoke(storageUseCase.getStorageList(boxId))
        }

        // The cache is replaced before the emit, so actions triggered by collectors find the new
        // download objects.
        val oldDownloads = this.downloads
        this.downloads = downloads
        _downloadsChannel.emit(downloads)

        // Analytics
        if (oldDownloads == null) {
            statUseCase.setUserProperty(countError(downloads), "number_failed_dl")
        } else {
            val oldDownloadErrorCount = countError(oldDownloads)
            val newDownloadErrorCount = countError(downloads)
            if (oldDownloadErrorCount != newDownloadErrorCount) {
                if (downloads.any { it.state is DownloadState.Error }) {
                    statUseCase.setUserProperty(countError(downloads), "number_failed_dl")
                }
            }
        }
    }

    fun onNewDownloadButtonClicked() {
        _route.setValue(Route.NewDownload)
    }

    /**
     * Hides the warning in the current list at once and persists the choice for later lists.
     */
    fun onWarningDismissButtonClicked() {
        _downloadList.value?.let {
            _downloadList.setValue(
                it.copy(canShowDestinationWarning = false),
            )
        }
        downloadConfigurationUseCase.setDownloadDestinationWarningDismissed(boxId)
    }

    fun onSelectDestinationButtonClicked() {
        destinationStartPath?.let {
            _route.setValue(Route.SelectDestination(it))
        }
    }

    // Global actions

    fun onGlobalActionRequested(action: GlobalAction) {
        when (action) {
            // Pause all downloads
            GlobalAction.PAUSE_ALL -> {
                // Pause-all, resume-all and clean all report on the global status, then refetch
                // before setting it done. Polling stays cancelled afterwards.
                pollingJob?.cancel()
                viewModelScope.launch(errorHandler(_globalActionStatus)) {
                    setLoading(_globalActionStatus)
                    useCase.pauseAllDownloads(boxId)
                    fetchDownloadList()
                    setDone(_globalActionStatus)
                }
            }
            // Resume all downloads
            GlobalAction.RESUME_ALL -> {
                pollingJob?.cancel()
                viewModelScope.launch(errorHandler(_globalActionStatus)) {
                    setLoading(_globalActionStatus)
                    useCase.resumeAllDownloads(boxId)
                    fetchDownloadList()
                    setDone(_globalActionStatus)
                }
            }
            // Ask how the downloads should be cleaned
            GlobalAction.CLEAN_DONE -> {
                // Only offers the choices. The answer comes back through cleanDownloads.
                _askDeleteType.setValue(DownloadDeleteType.values())
            }
        }
    }

    fun cleanDownloads(deleteType: DownloadDeleteType) {
        pollingJob?.cancel()
        viewModelScope.launch(errorHandler(_globalActionStatus)) {
            setLoading(_globalActionStatus)
            // Only DOWNLOAD_AND_FILE removes files from disk. Every other type removes just the
            // download entries.
            val deleteFile = deleteType == DownloadDeleteType.DOWNLOAD_AND_FILE

            useCase.cleanDownloads(
                boxId = boxId,
                removeFiles = deleteFile,
            )
            fetchDownloadList()
            setDone(_globalActionStatus)
        }
    }

    // Selected download actions

    fun onDownloadErrorFromActivity(
        type: ExceptionType,
    ) {
        // There is no real throwable, so a fresh Exception is paired with the given type to build
        // the error item.
        _actionStatus.setValue(RequestStatus.ERROR(ExceptionItem(type, Exception())))
    }

    fun onActionRequested(downloadId: Long) {
        // An unknown id, or a call made before any list has loaded, is ignored.
        val download = downloads?.find { it.info.id == downloadId } ?: return
        when (val action = download.action) {
            is Download.Action.ShowFile -> _browsePath.setValue(action.path)
            is Download.Action.ChangeState.Retry -> {
                val id = action.downloadId
                pollingJob?.cancel()
                // Unlike the global actions, a single action does not refetch. The list changes
                // only through the next fetch or poll.
                viewModelScope.launch(actionErrorHandler) {
                    setDownloadActionLoading(id)
                    useCase.editDownloadState(
                        boxId,
                        id,
                        downloadapp.domain.download.model.Download.State.RETRY,
                    )
                    setDone(_actionStatus)
                }
            }
            is Download.Action.ChangeState.Resume -> setDownloadPause(false, action.downloadId)
            is Download.Action.ChangeState.Pause -> setDownloadPause(true, action.downloadId)
            else -> {}
        }
    }

    /**
     * true pauses the download and false resumes it. Failures go through actionErrorHandler, which
     * sets the action status back to idle.
     */
    fun setDownloadPause(isPaused: Boolean, downloadId: Long) {
        pollingJob?.cancel()
        viewModelScope.launch(actionErrorHandler) {
            setDownloadActionLoading(downloadId)
            if (isPaused) {
                useCase.pauseDownload(boxId, downloadId)
            } else {
                useCase.resumeDownload(boxId, downloadId)
            }
            setDone(_actionStatus)
        }
    }

    /**
     * The cached Download object is changed in place and the same list instance is emitted again.
     * If no list is cached, neither the action status nor the list is touched.
     */
    private suspend fun setDownloadActionLoading(downloadId: Long) {
        downloads?.let {
            setLoading(_actionStatus)
            val download = it.find { download -> download.info.id == downloadId }
            download?.isActionLoading = true
            _downloadsChannel.emit(it)
        }
    }

    /**
     * A null destination does nothing. Otherwise the chosen path becomes the new default and the
     * list is refetched, which recomputes the destination warning.
     */
    fun onDestinationPathSelected(destination: FileOperationResult.Destination?) {
        destination?.let {
            viewModelScope.launch {
                val configuration = DownloadConfiguration(it.path)
                downloadConfigurationUseCase.setDefaultDownloadConfiguration(boxId, configuration)
                fetchDownloadList()
            }
        }
    }

    fun onDownloadSelected(downloadId: Long) {
        _route.setValue(Route.DownloadDetails(downloadId))
    }

    /**
     * initialDelay is passed straight to pollDownloads. Polled lists are dropped while
     * _downloadList has no value, which holds as long as every result so far was empty.
     */
    fun startPolling(
        lifecycleOwner: LifecycleOwner,
        initialDelay: Boolean,
    ) {
        // Polling starts only when isLoaded holds for the main, action and global statuses.
        // Otherwise the call does nothing and the earlier job reference is kept.
        if (isLoaded() && isLoaded(_actionStatus) && isLoaded(_globalActionStatus)) {
            pollingJob = lifecycleOwner.launchWhenResumed(silentErrorHandler) {
                useCase
                    .pollDownloads(boxId, initialDelay)
                    .map {
                        DownloadsToPresentation().invoke(it)
                    }.collect { downloads ->
                        _downloadList.value?.let {
                            onNewDownloads(downloads, it)
                        }
                    }
            }
        }
    }

    fun onScreenVisible() {
        viewModelScope.launch {
            // Runs in viewModelScope, so the check outlives a screen that is paused but ends when
            // the view model is cleared.
            reviewUseCase.showInAppReviewIfTriggered()
        }
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        // Every screen class is reported under the same "downloadList" name.
        statUseCase.setCurrentScreen(screenClass, "downloadList")
    }
}
