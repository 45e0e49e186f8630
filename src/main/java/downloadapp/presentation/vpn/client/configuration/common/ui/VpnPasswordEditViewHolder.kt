/*
 * Binds a password edit layout to VpnPasswordEditViewModel: typed text goes to the model, and the
 * model's password, validity and delete state come back into the views. All wiring happens once in
 * init and follows the given lifecycle owner.
 */
package downloadapp.presentation.vpn.client.configuration.common.ui

import android.view.View
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.lifecycle.LifecycleOwner
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.extension.ui.addAfterTextChanged
import fr.evlevel.lib.ui.core.extension.ui.setSoftInputAdjustResizeCompat
import fr.evlevel.lib.ui.core.extension.ui.setTextIfDifferent
import fr.evlevel.lib.ui.core.extension.ui.showKeyboard
import fr.evlevel.presentation.databinding.VpnConfigEditPasswordBinding
import downloadapp.presentation.vpn.client.configuration.common.viewmodel.VpnPasswordEditViewModel

internal class VpnPasswordEditViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    model: VpnPasswordEditViewModel,
) : LayoutContainer {

    private val binding by viewBinding(VpnConfigEditPasswordBinding::bind)

    init {
        binding.passwordField.editText?.let { editText ->
            editText.addAfterTextChanged {
                // Text set by the password observer below also lands here, so the model hears back
                // its own value.
                model.onPasswordChanged(it.toString())
            }
            // Focus and keyboard are deferred 100 ms through the view rather than requested during
            // init.
            editText.postDelayed(100) {
                editText.requestFocus()
                editText.showKeyboard()
            }
        }

        binding.validate.setOnClickListener { model.onValidateButtonClicked() }
        model.canValidate.observe(owner) { binding.validate.isEnabled = it }

        binding.delete.setOnClickListener { model.onDeleteButtonClicked() }

        model.password.observe(owner) { data ->
            binding.passwordField.editText?.let { editText ->
                data.value.let { value ->
                    if (editText.setTextIfDifferent(value)) {
                        editText.setSelection(value?.length ?: 0)
                    }
                }
            }
            // The delete button shows only when canDeletePassword is true.
            binding.delete.isVisible = data.canDeletePassword
        }

        containerView.setSoftInputAdjustResizeCompat()
    }
}
