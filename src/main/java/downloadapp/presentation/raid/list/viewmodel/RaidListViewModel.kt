/*
 * Backs the RAID list screen for one box: it loads that box's arrays, maps each into a
 * presentation Raid and publishes them through raidList. Construction sets the loading status and
 * starts the first load, and loadData marks the request done. The button handlers emit Route
 * values for navigation. Stopping an array cancels polling, sends the array's current state to the
 * use case and then reloads. startPolling overwrites the same list each time the polled flow
 * emits.
 */
package downloadapp.presentation.raid.list.viewmodel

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
import downloadapp.presentation.common.mapper.ConstraintMapper
import downloadapp.presentation.common.mapper.TypeMapper
import downloadapp.presentation.common.model.RaidType
import downloadapp.presentation.raid.common.mapper.StateMapper
import downloadapp.presentation.raid.common.mapper.SyncStateMapper
import downloadapp.presentation.raid.common.model.Raid
import downloadapp.presentation.raid.list.model.Route

import fr.evlevel.lib.ui.core.extension.lifecycle.launchWhenStarted
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.argument

import kotlin.reflect.KClass

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class RaidListViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: RaidUseCase,
    private val statUseCase: AnalyticsRaidUseCase,
) : RequestStatusViewModel(null) {

    // State - Raid list
    private val _raidList = MutableLiveData<Collection<Raid>>()
    val raidList: LiveData<Collection<Raid>> = _raidList

    // Events - Navigation
    private val _route = SingleLiveEvent<Route>()
    val route: LiveData<Route> = _route

    // Actions - Action status
    private val _actionStatus = MutableLiveData<RequestStatus>(RequestStatus.IDLE)
    val actionStatus: LiveData<RequestStatus> = _actionStatus

    /**
     * Every use-case call in this class is scoped to this boxId.
     */
    private val boxId: String by argument()

    /**
     * Set by startPolling and cancelled by onStopButtonClicked; once cancelled, the list changes
     * only through loadData until startPolling is called again.
     */
    private var pollingJob: Job? = null

    /**
     * setLoading must come before loadData so that the status stays loading until setDone runs
     * after the first result.
     */
    init {
        setLoading()
        loadData()
    }

    fun loadData() {
        viewModelScope.launch(errorHandler) {
            // The same field-by-field mapping appears in startPolling, so a change to how a Raid
            // is built has to be made in both places.
            val result = useCase.getRaidArrays(boxId).map { raid ->
                Raid(
                    raid.id,
                    raid.name,
                    raid.diskCount,
                    StateMapper()(raid),
                    SyncStateMapper()(raid),
                    RaidType(TypeMapper()(raid.raidType), ConstraintMapper()(raid.raidType)),
                    raid.totalSize
                )
            }
            // If getRaidArrays throws, errorHandler takes the failure and neither the count nor
            // the list is updated.
            statUseCase.setRaidCount(result.size)
            _raidList.setValue(result)
            setDone()
        }
    }

    fun onAddButtonClicked() {
        _route.setValue(Route.CreateRaid)
    }

    fun onDetailsButtonClicked(raidId: Long) {
        _route.setValue(Route.Details(raidId))
    }

    fun onHelpButtonClicked(){
        _route.setValue(Route.RaidTypes)
    }

    fun onStopButtonClicked(raidId: Long) {
        // An id that isn't in the current list returns at once, leaving polling running.
        val raid = _raidList.value?.firstOrNull { it.id == raidId } ?: return
        pollingJob?.cancel()
        // On failure, reset the status and reload the list
        viewModelScope.launch(errorHandler(_actionStatus) { setIdle(); loadData(); false }) {
            // The use case receives the state the array is in now, not a target state; for
            // example, an Active raid sends RUNNING.
            val state = when (raid.state) {
                is Raid.State.Active -> RaidArray.State.RUNNING
                is Raid.State.Stopped -> RaidArray.State.STOPPED
                is Raid.State.Error -> RaidArray.State.ERROR
            }
            useCase.toggleRaidArray(boxId, raidId, state)
            // Reloading after the toggle refreshes the list because polling was cancelled above.
            loadData()
        }
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        statUseCase.setCurrentScreen(screenClass = screenClass, "raidList")
    }

    fun startPolling(lifecycleOwner: LifecycleOwner) {
        // Collection follows the owner's started state, and failures go to silentErrorHandler
        // rather than to the screen's request status.
        pollingJob =
            lifecycleOwner.launchWhenStarted(silentErrorHandler) {
                useCase.pollRaidArrays(boxId).map { raidList ->
                    raidList.map { raid ->
                        Raid(
                            raid.id,
                            raid.name,
                            raid.diskCount,
                            StateMapper()(raid),
                            SyncStateMapper()(raid),
                            RaidType(TypeMapper()(raid.raidType), ConstraintMapper()(raid.raidType)),
                            raid.totalSize
                        )
                    }
                }.collect {
                    // Polled results replace the list without updating the analytics raid count,
                    // unlike loadData.
                    _raidList.setValue(it)
                }
            }
    }
}
