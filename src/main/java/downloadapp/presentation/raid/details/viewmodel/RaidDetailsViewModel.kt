package downloadapp.presentation.raid.details.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.presentation.common.model.RequestStatus
import common.presentation.common.viewmodel.RequestStatusViewModel

import downloadapp.domain.analytics.raid.AnalyticsRaidUseCase
import downloadapp.domain.storage.model.RaidArray
import downloadapp.domain.storage.usecase.RaidUseCase
import downloadapp.presentation.raid.common.model.Raid
import downloadapp.presentation.raid.details.mapper.RaidDetailsToPresentation
import downloadapp.presentation.raid.details.model.RaidDetails

import fr.evlevel.lib.ui.core.extension.lifecycle.launchWhenStarted
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.argument

import kotlin.reflect.KClass

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * One RAID array of a box: its details, polled once loaded, and the stop/start and delete actions.
 */
class RaidDetailsViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: RaidUseCase,
    private val statUseCase: AnalyticsRaidUseCase,
) : RequestStatusViewModel(null) {

    private val boxId: String by argument()
    private val raidId: Long by argument()

    private val detailsMapper = RaidDetailsToPresentation()

    // State - Raid details
    private val _raidDetails = MutableLiveData<RaidDetails>()
    val raidDetails: LiveData<RaidDetails> = _raidDetails

    // Events - Delete confirmation and leaving the screen
    private val _askDelete = SingleLiveEvent<Unit>()
    val askDelete: LiveData<Unit> = _askDelete

    private val _quit = SingleLiveEvent<Unit>()
    val quit: LiveData<Unit> = _quit

    // Actions - Action status
    private val _actionStatus = MutableLiveData<RequestStatus>(RequestStatus.IDLE)
    val actionStatus: LiveData<RequestStatus> = _actionStatus

    private var pollingJob: Job? = null

    init {
        retry()
    }

    fun retry() {
        setLoading()
        viewModelScope.launch(errorHandler) {
            _raidDetails.value = detailsMapper(useCase.getRaidDetails(boxId, raidId))
            setDone()
        }
    }

    /**
     * Poll results replace the details without changing the request status; a new call replaces
     * the previous polling.
     */
    fun startPolling(lifecycleOwner: LifecycleOwner) {
        pollingJob?.cancel()
        pollingJob = lifecycleOwner.launchWhenStarted(silentErrorHandler) {
            useCase.pollRaidDetails(boxId, raidId).map(detailsMapper).collect {
                _raidDetails.value = it
            }
        }
    }

    /**
     * Stops a running array and starts a stopped one (an array in error is force-started). The
     * button shows its loading state until the array is read again.
     */
    fun onStopButtonClicked() {
        val details = _raidDetails.value ?: return
        _raidDetails.value = details.copy(isStopActionLoading = true)
        // On failure, the button leaves its loading state and the error is shown
        viewModelScope.launch(errorHandler(_actionStatus) {
            _raidDetails.value = _raidDetails.value?.copy(isStopActionLoading = false)
            false
        }) {
            val state = when (details.info.state) {
                is Raid.State.Active -> RaidArray.State.RUNNING
                is Raid.State.Stopped -> RaidArray.State.STOPPED
                is Raid.State.Error -> RaidArray.State.ERROR
            }
            useCase.toggleRaidArray(boxId, raidId, state)
            _raidDetails.value = detailsMapper(useCase.getRaidDetails(boxId, raidId))
        }
    }

    fun onDeleteButtonClicked() {
        _askDelete.value = Unit
    }

    /**
     * The screen is left once the array is deleted.
     */
    fun onConfirmDelete() {
        viewModelScope.launch(errorHandler(_actionStatus)) {
            setLoading(_actionStatus)
            pollingJob?.cancel()
            useCase.deleteRaidArray(boxId, raidId)
            setDone(_actionStatus)
            _quit.value = Unit
        }
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        statUseCase.setCurrentScreen(screenClass, "raidDetails")
    }
}
