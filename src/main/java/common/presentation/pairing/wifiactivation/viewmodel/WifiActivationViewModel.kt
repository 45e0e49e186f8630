package common.presentation.pairing.wifiactivation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.domain.analytics.box.usecase.AnalyticsBoxUseCase
import common.domain.pairing.usecase.LocalDeviceWifiUseCase
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

class WifiActivationViewModel(
    private val useCase: LocalDeviceWifiUseCase,
    private val statsUseCase: AnalyticsBoxUseCase,
) : ViewModel() {
    private val _isWifiEnabled = MutableLiveData<Boolean>()
    val isWifiEnabled: LiveData<Boolean> get() = _isWifiEnabled

    private val _requireManualAction = SingleLiveEvent<Unit>()
    val requireManualAction: LiveData<Unit> get() = _requireManualAction

    private val _isWaiting = MutableLiveData(false)
    val isWaiting: LiveData<Boolean> get() = _isWaiting

    private val _timeout = SingleLiveEvent<Unit>()
    val timeout: LiveData<Unit> get() = _timeout

    init {
        // Read synchronously at creation so observers get the current Wi-Fi state before any wait
        // starts.
        _isWifiEnabled.value = useCase.repository.isEnabled()
    }

    /**
     * Switches the Wi-Fi on from the app; false when the system doesn't let the app do it.
     */
    fun enableWifi(): Boolean = useCase.repository.enableWifi()

    /**
     * The Wi-Fi is being switched on: wait until it is.
     */
    fun turnOnWifi() {
        _isWaiting.value = true
        waitForWifiEnabled()
    }

    /**
     * The user has to switch the Wi-Fi on in the system panel or settings.
     */
    fun activateManually() {
        _requireManualAction.value = Unit
    }

    fun setCurrentScreen(screenClass: KClass<*>) = statsUseCase.setCurrentScreen(screenClass, "wifiActivation")

    /**
     * Each call starts its own coroutine. viewModelScope cancels it when the ViewModel is cleared,
     * and then none of these values is posted.
     */
    fun waitForWifiEnabled() {
        viewModelScope.launch {
            // Suspends until the Wi-Fi is on or the use case gives up
            val isWifiActivated = useCase.waitForWifi()

            if (isWifiActivated) {
                _isWifiEnabled.value = true
            } else {
                // A timeout is a one-shot event, so isWifiEnabled keeps its last value.
                _timeout.value = Unit
            }
            // Cleared whichever way the wait ends.
            _isWaiting.value = false
        }
    }
}
