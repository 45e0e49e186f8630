/*
 * Exposes two event streams for the biometric activation screen: validate clicks push a
 * strong-biometry settings request on authenticate, and cancel clicks signal done. Screen tracking
 * is forwarded to the security analytics use case. Neither savedStateHandle nor the security use
 * case is read here.
 */
package common.presentation.more.security.bio.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import common.domain.analytics.security.AnalyticsSecurityUseCase
import common.domain.security.usecase.SecurityUseCase
import common.presentation.common.viewmodel.RequestStatusViewModel
import common.presentation.more.security.bio.model.BiometricSettings
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import javax.inject.Inject
import kotlin.reflect.KClass

@HiltViewModel
class BiometricAuthenticationActivationViewModel @Inject constructor(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: SecurityUseCase,
    private val statUseCase: AnalyticsSecurityUseCase,
) : RequestStatusViewModel(null) {

    /**
     * Emits a settings object asking for strong biometry each time validate is clicked.
     */
    val authenticate: LiveData<BiometricSettings>
        get() = _authenticate
    private val _authenticate = SingleLiveEvent<BiometricSettings>()

    val done: LiveData<Unit>
        get() = _done
    private val _done = SingleLiveEvent<Unit>()

    fun onCancelButtonClicked() {
        // Done carries no payload, so null is assigned in place of Unit and observers should
        // ignore the value.
        _done.value = null
    }

    fun onValidateButtonClick() {
        // Each click builds a new settings object, so observers receive a fresh request every
        // time.
        _authenticate.value = BiometricSettings(BiometricSettings.SecurityLevel.STRONG_BIOMETRY)
    }

    fun setCurrentScreen(screenClass: KClass<*>) {
        // Every call tags the given screen class with the same fixed screen name.
        statUseCase.setCurrentScreen(screenClass, "securityActivateBiometry")
    }
}
