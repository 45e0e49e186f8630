/*
 * Backs the download details screen. On creation it fetches the file count and the download, maps
 * them into a DownloadDetails model, and publishes that model with its file name as the title.
 * Pause, resume and retry cancel any running poll, flag the model as loading, and report through a
 * separate action status. startPolling only starts a new poll when both the main status and the
 * action status count as loaded. Deletion reports through its own status, and navigation goes out
 * as one-shot Route events.
 */
package downloadapp.presentation.download.details.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import common.presentation.common.model.RequestStatus
import common.presentation.common.viewmodel.RequestStatusViewModel
import downloadapp.domain.analytics.download.AnalyticsDownloadUseCase
import downloadapp.domain.download.model.Download
import downloadapp.domain.download.usecase.DownloadsUseCase
import downloadapp.domain.download.usecase.pollDownloadDetails
import downloadapp.domain.review.FileReviewUseCase
import downloadapp.presentation.download.common.model.DownloadDeleteType
import downloadapp.presentation.download.details.mapper.DownloadDetailsToPresentation
import downloadapp.presentation.download.details.model.DownloadDetails
import downloadapp.presentation.download.details.model.Route
import fr.evlevel.lib.ui.core.extension.lifecycle.launchWhenResumed
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.argument
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

class DownloadDetailsViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: DownloadsUseCase,
    private val statUseCase: AnalyticsDownloadUseCase,
    private val reviewUseCase: FileReviewUseCase
) : RequestStatusViewModel(null) {

    val boxId by argument<String>()
    val downloadId by argument<Long>()

    /**
     * Written only by fetchDownloadFileCount and read by every mapping, both in the initial load
     * and in polling. It stays 0 until the first fetch returns.
     */
    private var downloadFileCount = 0

    private val _downloadDetails = MutableLiveData<DownloadDetails>()
    val downloadDetails: LiveData<DownloadDetails> = _downloadDetails

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    private val _actionStatus = MutableLiveData<RequestStatus>(RequestStatus.IDLE)
    val actionStatus: LiveData<RequestStatus> = _actionStatus

    /**
     * A failed action shows its error through the request status, and sets the action status back
     * to idle so that polling can start again.
     */
    private val actionErrorHandler = errorHandler { setIdle(_actionStatus); false }

    private val _deleteStatus = MutableLiveData<RequestStatus>(RequestStatus.IDLE)
    val deleteStatus: LiveData<RequestStatus> = _deleteStatus

    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> = _route

    /**
     * Only the latest poll is kept. setActionLoading cancels it so that polled values can't
     * overwrite the loading flag while an action runs.
     */
    private var pollingJob: Job? = null

    init {
        // Uses the shared errorHandler, so a failure in either fetch skips setDone and leaves the
        // details unset.
        viewModelScope.launch(errorHandler) {
            setLoading()
            fetchDownloadDetails()
        }
    }

    private suspend fun fetchDownloadDetails() {
        // The count must be fetched first because the mapper below reads it.
        fetchDownloadFileCount()
        // A null download makes !! throw, and that error reaches the launching error handler
        // instead of updating the title and details.
        DownloadDetailsToPresentation().invoke(
            useCase.getDownload(boxId, downloadId)!!,
            downloadFileCount
        ).let {
            _title.value = it.info.fileName
            _downloadDetails.value = it
        }
        setDone()
    }

    private fun setActionLoading() {
        setLoading(_actionStatus)
        pollingJob?.cancel()
        // Before the first load there is no model to copy, so only the action status changes.
        _downloadDetails.value?.let {
            _downloadDetails.value = it.copy(isActionLoading = true)
        }
    }

    suspend fun fetchDownloadFileCount() {
        downloadFileCount = useCase.getDownloadFileCount(boxId, downloadId)
    }

    fun deleteDownload(type: DownloadDeleteType) {
        viewModelScope.launch(errorHandler) {
            setLoading(_deleteStatus)
            // The third argument is true only for DOWNLOAD_AND_FILE; every other delete type
            // passes false.
            useCase.deleteDownload(
                boxId,
                downloadId,
                type == DownloadDeleteType.DOWNLOAD_AND_FILE
            )
            // Reached only if the delete did not throw, so a failed delete neither triggers the
            // review action nor quits the screen.
            reviewUseCase.triggerEngagingAction()
            _route.value = Route.Quit
        }
    }

    fun onActionButtonClicked() {
        // Does nothing until details are loaded or when the model has no action. The action's
        // subtype picks which use-case call runs.
        _downloadDetails.value?.action?.run {
            when (this) {
                is DownloadDetails.Action.Pause -> {
                    viewModelScope.launch(actionErrorHandler) {
                        setActionLoading()
                        useCase.pauseDownload(boxId, downloadId)
                        // Nothing here restarts polling. The poll cancelled in setActionLoading
                        // resumes only when startPolling is called again.
                        setDone(_actionStatus)
                    }
                }
                is DownloadDetails.Action.Resume -> {
                    viewModelScope.launch(actionErrorHandler) {
                        setActionLoading()
                        useCase.resumeDownload(boxId, downloadId)
                        setDone(_actionStatus)
                    }
                }
                is DownloadDetails.Action.Retry -> {
                    viewModelScope.launch(actionErrorHandler) {
                        setActionLoading()
                        // Retry has no dedicated call; it sets the download's state to RETRY
                        // instead.
                        useCase.editDownloadState(boxId, downloadId, Download.State.RETRY)
                        setDone(_actionStatus)
                    }
                }
            }
        }
    }

    fun onDeleteButtonClicked() {
        // Passes every DownloadDeleteType so the receiving screen can offer each option.
        _route.value = Route.Delete(DownloadDeleteType.values())
    }

    fun onDestinationButtonClicked() {
        _downloadDetails.value?.let {
            _route.value = Route.File(it.info.destinationPath)
        }
    }

    fun onFilesButtonClicked() {
        _route.value = Route.Files
    }

    fun onRatioButtonClicked() {
        // Takes the first Upload entry in detailInfo. With no such entry, or no details yet, no
        // route is emitted.
        _downloadDetails.value?.detailInfo?.filterIsInstance<DownloadDetails.Info.Upload>()
            ?.firstOrNull()?.let {
                _route.value = Route.Ratio(it.uploadRatio)
            }
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        statUseCase.setCurrentScreen(
            screenClass,
            "downloadDetails"
        )
    }

    /**
     * Polls the download details while [lifecycleOwner] is resumed,
     * unless the details or an action are still loading.
     */
    fun startPolling(lifecycleOwner: LifecycleOwner, initialDelay: Boolean) {
        // Skipped while either status is not loaded, so a poll never races the initial fetch or a
        // pending action.
        if (isLoaded() && isLoaded(_actionStatus)) {
            pollingJob = lifecycleOwner.launchWhenResumed(silentErrorHandler) {
                // Each polled item is mapped with the file count from the last fetch, since
                // polling never refreshes it. Unlike the initial load, polling leaves the title
                // unchanged, and poll errors go to silentErrorHandler.
                useCase.pollDownloadDetails(initialDelay, boxId, downloadId)
                    .map { DownloadDetailsToPresentation().invoke(it!!, downloadFileCount) }
                    .collect {
                        _downloadDetails.value = it
                    }
            }
        }
    }
}
