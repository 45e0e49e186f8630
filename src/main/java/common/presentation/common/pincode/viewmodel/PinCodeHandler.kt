/*
 * Edits the pin held in a shared MutableLiveData by replacing its PinCode with a copy, so
 * observers see each change. Every method does nothing while the LiveData holds null.
 */
package common.presentation.common.pincode.viewmodel

import androidx.lifecycle.MutableLiveData
import common.presentation.common.pincode.model.PinCode

class PinCodeHandler(
    private val pinCode: MutableLiveData<PinCode>,
) {
    fun appendDigit(
        digit: Int,
        length: Int,
        onComplete: (String) -> Unit,
    ) {
        pinCode.value?.apply {
            // If the pin is already full, typing starts a new pin: with length 4, pin "1234" and
            // digit 5, the pin becomes "5".
            pinCode.value = copy(pin = if (pin.length >= length) digit.toString() else pin + digit)
        }

        // onComplete runs only when this append makes the pin exactly length long.
        pinCode.value?.pin?.takeIf {
            length == it.length
        }?.let {
            onComplete(it)
        }
    }

    fun clearPinOnError(length: Int) {
        pinCode.value?.apply {
            if (pin.length == length) {
                pinCode.value = copy(pin = "")
            }
        }
    }

    fun deleteDigit() {
        pinCode.value?.apply {
            pinCode.value = copy(pin = pin.dropLast(1))
        }
    }
}
