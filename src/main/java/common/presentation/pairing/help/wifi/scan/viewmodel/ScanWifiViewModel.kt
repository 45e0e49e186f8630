/*
 * Parses scanned Wi-Fi QR text into connection details. onCodeScanned runs one parsing coroutine
 * at a time and pulls out the S:, P: and T: fields with regexes; a complete WPA or WEP code goes
 * out through wifiInfo, and anything else fires badCode. Torch state is only stored for the UI to
 * observe.
 */
package common.presentation.pairing.help.wifi.scan.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import common.domain.analytics.start.AnalyticsPairingUseCase
import common.domain.pairing.usecase.WifiConnectUseCase
import common.presentation.common.viewmodel.RequestStatusViewModel
import common.presentation.pairing.common.model.WifiConnectInfo
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ScanWifiViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: WifiConnectUseCase,
    private val statsUseCase: AnalyticsPairingUseCase,
) : RequestStatusViewModel(null) {

    private val _badCode = SingleLiveEvent<Unit>()
    val badCode: LiveData<Unit> = _badCode
    /**
     * Holds the running parse, so a scan that arrives before it finishes is dropped.
     */
    private var connectionJob: Job? = null
    private val _wifiInfo = MutableLiveData<WifiConnectInfo>()
    val wifiInfo: LiveData<WifiConnectInfo> = _wifiInfo
    private val _isTorchEnabled = MutableLiveData<Boolean>()
    val isTorchEnabled: LiveData<Boolean> = _isTorchEnabled


    fun setTorchEnabled(isEnabled: Boolean) {
        _isTorchEnabled.value = isEnabled
    }

    fun onCodeScanned(code: String) {
        // True when no job exists or the last one has completed; exceptions go to the inherited
        // errorHandler.
        if (connectionJob == null || connectionJob?.isCompleted != false) {
            connectionJob = viewModelScope.launch(errorHandler) {
                // Takes the text between S: and the next unescaped semicolon, then drops every
                // backslash; for WIFI:S:My\;Net;T:WPA;P:abc;; this yields My;Net, and the same
                // pattern after P: gives abc.
                val ssid = "(?<=S:)((?:\\\\[;,:])|(?:[^;]))+(?<!;)(?=;)".toRegex()
                    .find(code)
                    ?.value
                    ?.replace("\\", "")
                val password = "(?<=P:)((?:\\\\[;,:])|(?:[^;]))+(?<!;)(?=;)".toRegex()
                    .find(code)
                    ?.value
                    ?.replace("\\", "")

                // Only WPA and WEP are supported, any other type is treated as a bad code
                val encryptionType = when (
                    "(?<=T:)[a-zA-Z]+(?=;)".toRegex()
                        .find(code)
                        ?.value
                ) {
                    "WPA" -> common.domain.pairing.model.WifiConnectInfo.EncryptionType.WPA
                    "WEP" -> common.domain.pairing.model.WifiConnectInfo.EncryptionType.WEP
                    else -> null
                }
                when {
                    // A missing or blank SSID or password, or an unsupported type, fires badCode
                    // and leaves wifiInfo unchanged.
                    ssid.isNullOrBlank() ||
                        password.isNullOrBlank() ||
                        encryptionType == null -> _badCode.value = null
                    else -> {
                        _wifiInfo.value = WifiConnectInfo(
                            name = ssid,
                            password = password,
                            security = when (encryptionType) {
                                // The null case was handled above, so these two branches cover
                                // every value.
                                common.domain.pairing.model.WifiConnectInfo.EncryptionType.WEP -> WifiConnectInfo.EncryptionType.WEP
                                common.domain.pairing.model.WifiConnectInfo.EncryptionType.WPA -> WifiConnectInfo.EncryptionType.WPA
                            },
                        )
                    }
                }
            }
        }
    }

    /**
     * Reports the screen to analytics under a fixed screen name.
     */
    fun setCurrentScreen(screenClass: KClass<out Any>) {
        statsUseCase.repository.setCurrentScreen(screenClass, "helpConnectWifiQrCodeScan")
    }
}
