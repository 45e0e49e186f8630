/*
 * Holds the state of the unlock screen. init publishes a default BioAuthentication and a PinCode
 * built from the use case's biometric flag. If that flag is set, init also asks the view to show a
 * biometric prompt. Key presses go through a PinCodeHandler that edits the same _pinCode LiveData
 * the view observes. When entry completes, validatePin compares the entry with the stored pin. A
 * match emits authenticated; a mismatch emits error and switches bioAuth to the ERROR state.
 */
package common.presentation.start.auth.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import common.domain.analytics.security.AnalyticsSecurityUseCase
import common.domain.security.usecase.AuthenticationUseCase
import common.presentation.common.pincode.model.PinCode
import common.presentation.common.pincode.viewmodel.PinCodeHandler
import common.presentation.common.pincode.viewmodel.PinCodeViewModel
import common.presentation.common.viewmodel.RequestStatusViewModel
import common.presentation.more.security.bio.model.BiometricSettings
import common.presentation.start.auth.model.BioAuthentication
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import kotlin.reflect.KClass

class BioAuthenticationViewModel(
    override val savedStateHandle: SavedStateHandle,
    private val useCase: AuthenticationUseCase,
    private val statUseCase: AnalyticsSecurityUseCase
) : RequestStatusViewModel(), PinCodeViewModel {

    private val _bioAuth = MutableLiveData<BioAuthentication>()
    val bioAuth: LiveData<BioAuthentication> = _bioAuth

    private val _pinCode = MutableLiveData<PinCode>()
    override val pinCode: LiveData<PinCode> = _pinCode

    private val _error = SingleLiveEvent<Unit>()
    override val error: LiveData<Unit> = _error

    private val _authenticated = SingleLiveEvent<Unit>()
    val authenticated: LiveData<Unit> = _authenticated

    private val _showBioAuth = SingleLiveEvent<BiometricSettings>()
    val showBioAuth: LiveData<BiometricSettings> = _showBioAuth

    /**
     * The handler writes into _pinCode, so its digit edits reach the views observing pinCode.
     */
    private val pinHandler = PinCodeHandler(_pinCode)

    init {
        _bioAuth.value = BioAuthentication()
        val pinCode = PinCode(useCase.isBiometricAuthenticationEnabled())
        // The prompt request is emitted before pinCode gets its value, so showBioAuth is set first
        // during construction.
        if (pinCode.isBiometricAuthenticationEnabled) {
            requestBiometricAuthentication()
        }
        _pinCode.value = pinCode

    }

    fun requestBiometricAuthentication() {
        // Every request, whether from init or the biometric button, asks for the STRONG_BIOMETRY
        // level.
        _showBioAuth.value = BiometricSettings(BiometricSettings.SecurityLevel.STRONG_BIOMETRY)
    }


    /**
     * Sets the screen's name for analytics
     *
     * @see [AnalyticsSecurityUseCase.setCurrentScreen]
     */
    fun setCurrentScreen(screenClass: KClass<*>) {
        statUseCase.setCurrentScreen(screenClass, "appLock")
    }


    override fun onBiometricButtonClicked() {
        requestBiometricAuthentication()
    }

    override fun onDeleteButtonClicked() {
        pinHandler.deleteDigit()
    }

    override fun onErrorAnimationEnd() {
        // With no stored pin the length falls back to 0.
        pinHandler.clearPinOnError(getPinCode()?.length ?: 0)
    }

    override fun onKeyButtonClicked(value: Int) {
        // The stored pin's length is passed on each key press. For a stored "1234", the handler
        // gets 4 and calls validatePin once the entry is complete.
        pinHandler.appendDigit(digit = value, length = getPinCode()?.length ?: 0, onComplete = ::validatePin)
    }

    private fun validatePin(pinCode: String) {
        if (getPinCode() == pinCode) {
            // These Unit events carry no payload, so null is assigned just to trigger observers.
            _authenticated.value = null
        } else {
            _error.value = null
            // This only replaces an existing state, and init always sets one.
            _bioAuth.value?.let {
                _bioAuth.value = BioAuthentication(BioAuthentication.State.ERROR)
            }
        }
    }

    private fun getPinCode(): String? {
        // The pin is read from the use case on every call, so a changed pin takes effect at once.
        return useCase.getPinCode()
    }
}
