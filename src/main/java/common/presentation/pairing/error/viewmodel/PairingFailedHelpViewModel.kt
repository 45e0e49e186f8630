/*
 * Keeps the pairing error given to the failure help screen and, when retry is tapped, publishes
 * that error's action on goBack for the screen to act on. setPairingError must be called first:
 * with no error set, a retry tap publishes nothing. Screen tracking goes to the analytics use case
 * under the fixed name "pairingFailed".
 */
package common.presentation.pairing.error.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import common.domain.analytics.box.usecase.AnalyticsBoxUseCase
import common.presentation.pairing.error.model.PairingError
import common.presentation.pairing.error.model.PairingErrorAction

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

import kotlin.reflect.KClass

class PairingFailedHelpViewModel(private val statsUseCase: AnalyticsBoxUseCase) :
    ViewModel() {

    private val _pairingError = MutableLiveData<PairingError>()
    val pairingError: LiveData<PairingError>
        get() = _pairingError

    private val _goBack = SingleLiveEvent<PairingErrorAction>()
    val goBack: LiveData<PairingErrorAction>
        get() = _goBack

    fun setPairingError(error: PairingError) {
        _pairingError.value = error
    }

    /**
     * The button answers with the action the error carries: retry, or go back when retrying
     * can't help (a full disk).
     */
    fun onRetryClicked() {
        _pairingError.value?.let { _goBack.value = it.action }
    }

    /**
     * Every call passes the same "pairingFailed" name, whatever error is set.
     */
    fun setCurrentScreen(screenClass: KClass<*>) {
        statsUseCase.setCurrentScreen(screenClass, "pairingFailed")
    }
}
