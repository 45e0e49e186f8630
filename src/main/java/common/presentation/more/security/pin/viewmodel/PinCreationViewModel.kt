/*
 * Runs a two-pass, four-digit PIN creation. Keyboard digits go through PinCodeHandler, and each
 * completed PIN reaches validatePin. The first pass stores the PIN in a ConfirmationEntry stage
 * and resets the entry. The second pass either raises error on a mismatch, or saves the PIN
 * through the security repository and then emits quit. The view observes pinCode and pinCreation,
 * which hold the shared state.
 */
package common.presentation.more.security.pin.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import common.domain.analytics.security.AnalyticsSecurityUseCase
import common.domain.security.usecase.SecurityUseCase
import common.presentation.common.pincode.model.PinCode
import common.presentation.common.pincode.viewmodel.PinCodeHandler
import common.presentation.common.pincode.viewmodel.PinCodeViewModel
import common.presentation.more.security.pin.model.PinCreation

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.reflect.KClass

class PinCreationViewModel(
  private val useCase: SecurityUseCase,
  private val statUseCase: AnalyticsSecurityUseCase
) : ViewModel(), PinCodeViewModel {

  override val error = SingleLiveEvent<Unit>()

  override val pinCode = MutableLiveData<PinCode>()

  val pinCreation = MutableLiveData<PinCreation>(PinCreation.FirstEntry)

  val quit = SingleLiveEvent<Unit>()

  override fun onBiometricButtonClicked() = Unit

  val pinHandler = PinCodeHandler(pinCode)

  init {
    // Biometric entry stays off on this screen, which matches the no-op onBiometricButtonClicked.
    pinCode.value = PinCode(isBiometricAuthenticationEnabled = false)
  }

  override fun onKeyButtonClicked(key: Int) {
    pinHandler.appendDigit(key, PIN_CODE_LENGTH, this::validatePin)
  }

  private fun validatePin(pin: String) {
    when (val pinCreation = pinCreation.value) {
      is PinCreation.ConfirmationEntry -> if (pinCreation.first != pin) {
        error.value = null
      } else {
        viewModelScope.launch {
          // quit is emitted only after setSecurityEnabled returns and 100 ms pass, so the screen
          // closes with the PIN already stored.
          useCase.repository.setSecurityEnabled(pin)
          delay(100)
          quit.value = Unit
        }
      }
      PinCreation.FirstEntry -> {
        viewModelScope.launch {
          // Waits 100 ms before switching to confirmation and replacing pinCode with a fresh,
          // empty one.
          delay(100)
          this@PinCreationViewModel.pinCreation.value?.let { pinCreation ->
            this@PinCreationViewModel.pinCreation.value =
              PinCreation.ConfirmationEntry(first = pin)
          }
          pinCode.value = PinCode(isBiometricAuthenticationEnabled = false)
        }
      }
      null -> Unit
    }
  }

  fun setCurrentScreen(screenClass: KClass<*>) {
    statUseCase.setCurrentScreen(screenClass, "securityCreatePin")
  }

  override fun onDeleteButtonClicked() {
    pinHandler.deleteDigit()
  }

  override fun onErrorAnimationEnd() {
    // Clears the entered digits once the error animation that follows a mismatch ends.
    pinHandler.clearPinOnError(PIN_CODE_LENGTH)
  }

  companion object {
    private const val PIN_CODE_LENGTH = 4
  }
}
