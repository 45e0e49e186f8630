/*
 * Binds a four-dot PIN display and a numeric keypad to PinCodeViewModel. Key clicks are forwarded
 * as digits 0–9, biometric or delete events. The view model's pinCode LiveData redraws the dots
 * and the biometric key's visibility. Its error LiveData shakes the dots, vibrates, and reports
 * back when the shake ends. Both observers follow lifecycleOwner, so updates arrive only while it
 * is at least started.
 */
package common.presentation.common.pincode.ui

import android.content.Context
import android.os.Vibrator
import android.view.View

import androidx.lifecycle.LifecycleOwner

import common.presentation.common.pincode.model.PinCode
import common.presentation.common.pincode.viewmodel.PinCodeViewModel

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.resources.resolveColorStateList
import fr.evlevel.lib.ui.core.extension.ui.startAnimation
import fr.evlevel.presentation.databinding.PinDotsBinding
import fr.evlevel.presentation.databinding.PinKeyboardBinding

class PinCodeViewHolder(
    val keyboard: PinKeyboardBinding,
    val dots: PinDotsBinding,
    lifecycleOwner: LifecycleOwner,
    val viewModel: PinCodeViewModel,
) {
    init {
        keyboard.pinKey0.setOnClickListener { viewModel.onKeyButtonClicked(0) }
        keyboard.pinKey1.setOnClickListener { viewModel.onKeyButtonClicked(1) }
        keyboard.pinKey2.setOnClickListener { viewModel.onKeyButtonClicked(2) }
        keyboard.pinKey3.setOnClickListener { viewModel.onKeyButtonClicked(3) }
        keyboard.pinKey4.setOnClickListener { viewModel.onKeyButtonClicked(4) }
        keyboard.pinKey5.setOnClickListener { viewModel.onKeyButtonClicked(5) }
        keyboard.pinKey6.setOnClickListener { viewModel.onKeyButtonClicked(6) }
        keyboard.pinKey7.setOnClickListener { viewModel.onKeyButtonClicked(7) }
        keyboard.pinKey8.setOnClickListener { viewModel.onKeyButtonClicked(8) }
        keyboard.pinKey9.setOnClickListener { viewModel.onKeyButtonClicked(9) }
        keyboard.pinKeyBio.setOnClickListener { viewModel.onBiometricButtonClicked() }
        keyboard.pinKeyDel.setOnClickListener { viewModel.onDeleteButtonClicked() }

        viewModel.pinCode.observe(lifecycleOwner) { onPinCode(it) }
        // Each error event plays a one-shot vibration: wait 30 ms, buzz 15 ms, pause 100 ms, buzz
        // 15 ms, with repeat index -1 meaning play once; onErrorAnimationEnd runs from the shake's
        // end callback.
        viewModel.error.observe(lifecycleOwner) {
            dots.root.startAnimation(R.anim.error_shake) { viewModel.onErrorAnimationEnd() }
            (dots.root.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
                .vibrate(longArrayOf(30, 15, 100, 15), -1)
        }
    }

    /**
     * All four dots are recolored on every update. For example, pin "12" gives primary, primary,
     * dimmed, dimmed, and a PIN longer than four lights all four.
     */
    private fun onPinCode(pinCode: PinCode) {
        // One highlighted dot per digit already typed
        IntArray(4) { index ->
            if (index < pinCode.pin.length)
                R.attr.colorPrimary
            else
                R.attr.colorOnBackgroundDimmed
        }.toList().let {
            arrayOf(dots.pinDot1, dots.pinDot2, dots.pinDot3, dots.pinDot4).forEachIndexed { index, view ->
                view.backgroundTintList = dots.root.context.resolveColorStateList(it[index])
            }
        }
        // INVISIBLE rather than GONE keeps the key's space, so the keypad layout doesn't shift.
        keyboard.pinKeyBio.visibility = if (pinCode.isBiometricAuthenticationEnabled) View.VISIBLE else View.INVISIBLE
    }
}
