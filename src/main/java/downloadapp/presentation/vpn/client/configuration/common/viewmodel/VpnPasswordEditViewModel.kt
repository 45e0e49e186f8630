/*
 * Holds the password being edited, a flag saying whether it may be submitted, and a result emitted
 * when the user deletes or confirms it. The starting PasswordEdit arrives as an argument and is
 * copied into the live password in init. checkValidate runs right after, so the flag matches it
 * from the start. Each text change swaps in a new edit that keeps its canDeletePassword flag, and
 * then the flag is rechecked. The two buttons post Deleted or Set to done.
 */
package downloadapp.presentation.vpn.client.configuration.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import downloadapp.presentation.vpn.client.configuration.common.model.PasswordEdit
import downloadapp.presentation.vpn.client.configuration.common.model.VpnClientPassword

import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel
import fr.evlevel.lib.ui.core.viewmodel.ViewModelArgument
import fr.evlevel.lib.ui.core.viewmodel.argument

class VpnPasswordEditViewModel(
    override val savedStateHandle: SavedStateHandle
) : ViewModel(), ArgumentViewModel {

    @ViewModelArgument("password")
    private val initialPassword: PasswordEdit by argument()
    private val canDelete: Boolean by argument()

    private val _password = MutableLiveData<PasswordEdit>()
    val password: LiveData<PasswordEdit> = _password

    private val _canValidate = MutableLiveData<Boolean>()
    val canValidate: LiveData<Boolean> = _canValidate

    /**
     * The type allows null, but this class only ever posts Deleted or Set.
     */
    private val _done = SingleLiveEvent<VpnClientPassword?>()
    val done: LiveData<VpnClientPassword?> = _done

    init {
        _password.value = initialPassword
        checkValidate()
    }

    fun checkValidate() {
        // True only when an edit exists and its text has a non-whitespace character, so a null
        // edit, null text, "" or "   " all give false.
        _canValidate.value = _password.value?.value?.isNotBlank() == true
    }

    fun onDeleteButtonClicked() {
        _done.value = VpnClientPassword.Deleted
    }

    fun onPasswordChanged(value: String?) {
        // When no edit is held the change is dropped, but the flag is still rechecked. A new edit
        // is posted only if it differs from the current one by equals.
        _password.value?.let { current ->
            PasswordEdit(value, current.canDeletePassword).takeIf { it != current }?.let { _password.value = it }
        }
        checkValidate()
    }

    fun onValidateButtonClicked() {
        // Returns without a result only when the edit or its text is null. Blank text still gets
        // through here, because only checkValidate tests for blankness.
        val value = _password.value?.value ?: return
        _done.value = VpnClientPassword.Set(value)
    }

}
