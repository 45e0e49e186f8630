/*
 * Drives a box-update screen. On creation it fetches the box's update status and maps it to UI
 * state and a reboot status; when forceUpdate is set, the fetched status is replaced with
 * NEED_UPDATE. The reboot status decides what the main button does: start an update or finish. An
 * authorized box is updated automatically under a time limit, and the view model then follows the
 * status flow. Otherwise a manual-update event is sent. LiveData fields hold the screen state, and
 * single-shot events carry navigation.
 */
package common.presentation.update.auto.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import common.domain.box.model.BoxUpdate
import common.domain.box.usecase.BoxUpdateUseCase
import common.domain.box.usecase.waitOnUpdate
import common.presentation.common.model.Box
import common.presentation.common.viewmodel.RequestStatusViewModel
import common.presentation.reboot.model.ServerRebootStatus
import common.presentation.reboot.model.ServerRebootTimeout
import common.presentation.reboot.model.ServerRebootUi
import common.presentation.reboot.viewmodel.IServerRebootViewModel
import common.presentation.update.auto.mapper.BoxUpdateStateToUi

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.argument

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class BoxUpdateViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: BoxUpdateUseCase,
) : RequestStatusViewModel(null), IServerRebootViewModel {

    private val box: Box by argument()
    private val forceUpdate: Boolean by argument()

    private val _serverUi = MutableLiveData<ServerRebootUi>()
    val serverUi: LiveData<ServerRebootUi> = _serverUi
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading
    private val _timeout = SingleLiveEvent<ServerRebootTimeout>()
    val timeout: LiveData<ServerRebootTimeout> = _timeout

    private val _quit = SingleLiveEvent<Unit>()
    val quit: LiveData<Unit> = _quit
    private val _done = SingleLiveEvent<Unit>()
    val done: LiveData<Unit> = _done

    private val _requestManualUpdate = SingleLiveEvent<Unit>()
    val requestManualUpdate: LiveData<Unit> = _requestManualUpdate

    val boxId: String
        get() = box.id

    private var _status = ServerRebootStatus.NONE

    /**
     * Quitting is blocked only while an update is running, that is, when the last status was
     * UPDATING.
     */
    fun canQuit() = _status != ServerRebootStatus.REBOOTING

    init {
        viewModelScope.launch(errorHandler) {
            val initialBoxUpdate = useCase.getBoxUpdateStatus(boxId, null)

            // Forcing turns the fetched status into NEED_UPDATE, which maps to NONE.
            if (forceUpdate) {
                // If force update, get update status and force update
                updateState(initialBoxUpdate.copy(status = BoxUpdate.Status.NEED_UPDATE))
            } else {
                // Get update status normally
                updateState(initialBoxUpdate)
            }
        }
    }

    private suspend fun autoUpdate() {
        // The block ends with refreshOnUpdate's Unit result, so the call returns null only when
        // the time limit cancels it. That null sets isTimeout to true.
        val isTimeout = withTimeoutOrNull(TIMEOUT) {
            useCase.updateRepository.update(boxId)
            refreshOnUpdate()
        } == null

        _timeout.value = ServerRebootTimeout(isOnTimeout = isTimeout, boxType = box.type)

        // After a timeout, the status flow is collected again with no time limit, so the UI keeps
        // tracking the update. The timeout event is then reset to false.
        if (isTimeout) {
            refreshOnUpdate()
        }

        _timeout.value = ServerRebootTimeout(isOnTimeout = false, boxType = box.type)
    }

    private fun manualUpdate() {
        // The event carries no data; setting any value notifies observers once.
        _requestManualUpdate.value = null
    }

    private fun updateState(update: BoxUpdate) {
        _serverUi.value = BoxUpdateStateToUi(update)
        // Each status maps to a reboot status. For example, UPDATING maps to REBOOTING, which
        // turns the loading flag on and blocks canQuit.
        _status = when (update.status) {
            BoxUpdate.Status.NEED_UPDATE -> ServerRebootStatus.NONE
            BoxUpdate.Status.UP_TO_DATE -> ServerRebootStatus.READY
            BoxUpdate.Status.UPDATING -> ServerRebootStatus.REBOOTING
        }
        _isLoading.value = (_status == ServerRebootStatus.REBOOTING)
    }

    suspend fun refreshOnUpdate() {
        useCase.waitOnUpdate(boxId).collect {
            updateState(it)
        }
    }

    /**
     * Only the NONE status starts an update, and authorization is checked again on every press.
     * READY or REBOOTING emits done instead.
     */
    override fun onButtonClick() {
        if (_status == ServerRebootStatus.NONE) {
            viewModelScope.launch(errorHandler) {
                if (useCase.boxRepository.isBoxAuthorized(boxId)) {
                    autoUpdate()
                } else {
                    manualUpdate()
                }
            }
        } else {
            _done.value = null
        }
    }

    override fun onLaterButtonClick() {
        _quit.value = null
    }

    companion object {
        /**
         * 7 minutes × 60,000 ms = 420,000 ms.
         */
        private val TIMEOUT = TimeUnit.MINUTES.toMillis(7)
    }
}
