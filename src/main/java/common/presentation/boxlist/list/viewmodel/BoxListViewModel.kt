/*
 * Publishes the list of boxes shown to the user by joining boxes from an external source with
 * boxes stored by the app, and exposes that list, one-shot navigation routes, screen-level errors
 * and a loading status as LiveData. At creation it reads the app boxes first, then fetches
 * external boxes in a child coroutine and waits at most the timeout before showing the list. The
 * appBoxes and externalBoxes fields are shared state: each fetch overwrites one of them and
 * generateBoxList concatenates both. The selection and invalid-token handlers change the current
 * box, refresh the list and emit routes.
 */
package common.presentation.boxlist.list.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.domain.analytics.box.usecase.AnalyticsBoxUseCase
import common.domain.box.usecase.BoxListUseCase
import common.domain.box.usecase.BoxStatusUseCase
import common.domain.box.usecase.CurrentBoxUseCase
import common.domain.pairing.usecase.BoxDiscoveryUseCase
import common.presentation.boxlist.list.mapper.ExternalBoxModelsToKnownBox
import common.presentation.boxlist.list.model.BoxListRoute
import common.presentation.boxlist.list.model.KnownBox
import common.presentation.boxlist.list.model.KnownBoxes
import common.presentation.common.mapper.BoxModelToPresentation
import common.presentation.common.model.CommonExceptionType
import common.presentation.common.model.ExceptionItem
import common.presentation.common.model.RequestStatus
import common.presentation.common.viewmodel.RequestStatusViewModel

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.argument

import kotlin.reflect.KClass

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

internal class BoxListViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: BoxListUseCase,
    private val boxStatusUseCase: BoxStatusUseCase,
    private val currentBoxUseCase: CurrentBoxUseCase,
    private val boxDiscoveryUseCase: BoxDiscoveryUseCase,
    private val statsUseCase: AnalyticsBoxUseCase,
) : RequestStatusViewModel() {

    private val initialExternalBoxes by argument<KnownBoxes>()
    /**
     * When present, this argument decides which box fetchAppBoxes marks as current, ahead of the
     * stored current box.
     */
    private val boxId by argument<String?>()
    /**
     * Stays empty until fetchExternalBoxes finishes.
     */
    private var externalBoxes = emptyList<KnownBox>()

    private val _boxes = MutableLiveData<List<KnownBox>>()
    val boxes: LiveData<List<KnownBox>> = _boxes

    private val _route = SingleLiveEvent<BoxListRoute>()
    val route: LiveData<BoxListRoute> = _route

    private val _onError = MutableLiveData<ExceptionItem>()
    val onError: LiveData<ExceptionItem> = _onError

    private val _boxLoadingStatus = MutableLiveData<RequestStatus>()
    val boxLoadingStatus: LiveData<RequestStatus> = _boxLoadingStatus

    /**
     * Must be filled before fetchExternalBoxes runs, because the external mapper receives it.
     */
    private var appBoxes = emptyList<KnownBox>()

    init {
        setLoading(_boxLoadingStatus)
        viewModelScope.launch(errorHandler) {
            // Runs first so that fetchExternalBoxes can pass the app boxes to its mapper.
            fetchAppBoxes()

            val externalBoxJob = launch {
                fetchExternalBoxes()
                generateBoxList()
            }

            // Show the list once external boxes are known, or after the timeout at the latest
            coroutineScope {
                // If the wait exceeds the timeout, withTimeout throws and the catch publishes app
                // boxes only. The external job lives outside this timeout, so it keeps running and
                // publishes again when it finishes.
                try {
                    withTimeout(WAIT_FOR_EXTERNAL_BOXES_TIMEOUT) {
                        // This is empty unless the child job has already finished, so the common
                        // path is to join.
                        if (externalBoxes.isEmpty()) {
                            externalBoxJob.join()
                        } else {
                            generateBoxList()
                        }
                    }
                } catch (e: Exception) {
                    generateBoxList()
                }
            }
        }
    }

    /**
     * The three listed types go to the screen through onError, and every other type goes to the
     * parent class. Either way, the request status is set to done afterwards.
     */
    override fun onError(item: ExceptionItem) {
        when (item.type) {
            CommonExceptionType.APP_INVALID_TOKEN,
            CommonExceptionType.CONNECTION_FAILED,
            CommonExceptionType.CONNECTION_TIMEOUT -> _onError.value = item
            else -> super.onError(item)
        }
        setDone()
    }

    private suspend fun fetchExternalBoxes() {
        externalBoxes = ExternalBoxModelsToKnownBox(
            appBoxes,
            currentBoxUseCase.getCurrentBox()?.id
        ).invoke(useCase.getExternalBoxList())
    }

    /**
     * Suspends for as long as the flow emits. Each emission re-reads the app boxes and
     * republishes, keeping the last external boxes.
     */
    suspend fun pollLocalBoxes() {
        boxDiscoveryUseCase.refreshLocalBoxFlow().collect {
            fetchAppBoxes()
            generateBoxList()
        }
    }

    fun addNewBox() {
        _route.value = BoxListRoute.Pairing
    }

    fun displayBoxSettings(boxId: String) {
        _route.value = BoxListRoute.Settings(boxId)
    }

    /**
     * With no current box, this only clears the current box and refreshes the list.
     */
    fun onInvalidTokenConfirmed() {
        val currentBox = currentBoxUseCase.getCurrentBox() ?: run {
            currentBoxUseCase.setCurrentBox(null)
            fetchAppBoxes()
            generateBoxList()
            return
        }

        // The id is read again before the delete and compared with the deleted box to decide on
        // the Router route.
        val currentBoxId = currentBoxUseCase.getCurrentBox()?.id

        useCase.deleteBox(currentBox.id)

        fetchAppBoxes()
        generateBoxList()

        if (currentBox.id == currentBoxId) {
            _route.value = BoxListRoute.Router
        }

        // The list is rebuilt again after clearing, so isCurrent reflects that no box is current
        // unless the boxId argument is set.
        currentBoxUseCase.setCurrentBox(null)
        fetchAppBoxes()
        generateBoxList()
    }

    fun selectBox(boxId: String) {
        // Searches only the list already published, so a null list or an unknown id matches
        // nothing and no route is emitted.
        val requestedBox = boxes.value?.firstOrNull {
            it.box.id == boxId
        }

        when {
            requestedBox?.isPaired == true -> {
                viewModelScope.launch(errorHandler) {
                    setLoading()
                    currentBoxUseCase.setCurrentBox(boxId)
                    // If this throws, errorHandler takes over and the Router route is never
                    // emitted.
                    boxStatusUseCase.getBoxStatus(boxId)
                    _route.value = BoxListRoute.Router
                    setDone()
                }
            }
            // An unpaired box with a pairing token goes to authorization. A box with neither goes
            // nowhere.
            requestedBox?.pairingToken != null -> {
                _route.value = BoxListRoute.Authorization(boxId, requestedBox.pairingToken)
            }
        }
    }

    fun fetchAppBoxes() {
        // Example: with the boxId argument "a" and stored current box "b", box "a" is marked
        // current.
        val currentBoxId = boxId ?: currentBoxUseCase.getCurrentBox()?.id

        appBoxes = useCase.getBoxList().map {
            KnownBox(
                box = BoxModelToPresentation().invoke(it),
                isLocal = it.isLocal,
                isCurrent = it.id == currentBoxId,
                isPaired = it.isPaired,
                pairingToken = it.externalToken,
            )
        }

        statsUseCase.setUserProperty(appBoxes.size, "number_box")
    }

    fun generateBoxList() {
        setDone(_boxLoadingStatus)
        // External boxes come first and app boxes follow. No duplicates are removed here.
        _boxes.value = externalBoxes + appBoxes
    }

    fun setCurrentScreen(screenClass: KClass<out Any>) {
        statsUseCase.setCurrentScreen(screenClass, "boxList")
    }

    companion object {
        /**
         * Milliseconds, as taken by withTimeout.
         */
        const val WAIT_FOR_EXTERNAL_BOXES_TIMEOUT = 1000L
    }
}
