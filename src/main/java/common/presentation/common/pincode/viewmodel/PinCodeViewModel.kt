package common.presentation.common.pincode.viewmodel

import androidx.lifecycle.LiveData
import common.presentation.common.pincode.model.PinCode

/**
 * A view model driven by the pin keyboard: it gets the keys typed, and gives the pin typed so far
 * and each rejected pin.
 */
interface PinCodeViewModel {
    val pinCode: LiveData<PinCode>
    val error: LiveData<Unit>

    fun onKeyButtonClicked(key: Int)
    fun onBiometricButtonClicked()
    fun onDeleteButtonClicked()
    fun onErrorAnimationEnd()
}
