/*
 * Connects the device to a Wi-Fi network for pairing and reports completion once through a
 * single-shot event. connectWifi converts the presentation credentials to the domain model and
 * asks the use case's repository to connect. It keeps the returned session's release function so
 * that a later releaseWifi call can end that session.
 */
package common.presentation.pairing.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import common.domain.pairing.model.WifiConnectInfo as WifiConnectInfoDomain
import common.domain.pairing.usecase.WifiConnectUseCase
import common.presentation.common.viewmodel.RequestStatusViewModel
import common.presentation.pairing.common.model.WifiConnectInfo
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import kotlinx.coroutines.launch

class PairingViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: WifiConnectUseCase
) : RequestStatusViewModel(null) {

    private var releaseFunction: (() -> Unit)? = null
    private val _connected = SingleLiveEvent<Unit>()
    val connected: LiveData<Unit> = _connected

    /**
     * Does nothing when no session has been stored.
     */
    fun releaseWifi() {
        releaseFunction?.invoke()
    }

    fun connectWifi(info: WifiConnectInfo) {
        viewModelScope.launch {
            // A null security stays null, so the domain model receives no encryption type.
            val encryptionType = info.security?.run {
                when (this) {
                    WifiConnectInfo.EncryptionType.WPA -> WifiConnectInfoDomain.EncryptionType.WPA
                    WifiConnectInfo.EncryptionType.WEP -> WifiConnectInfoDomain.EncryptionType.WEP
                }
            }

            val session = useCase.repository.connect(
                WifiConnectInfoDomain(info.name, info.password, encryptionType)
            )

            // A null session leaves any earlier release function in place.
            if (session != null) {
                releaseFunction = session::release
            }

            // The event fires whether or not a session was returned; null is posted because the
            // payload type is Unit.
            _connected.value = null
        }
    }
}
