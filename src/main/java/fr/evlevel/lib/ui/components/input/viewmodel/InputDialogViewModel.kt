/*
 * Holds an input dialog's state, with the initial text read from the saved state under the
 * property name initialText, which matches ARG_INITIAL_TEXT. The validate event and the
 * canValidate flag are exposed read-only to observers.
 */
package fr.evlevel.lib.ui.components.input.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent
import fr.evlevel.lib.ui.core.viewmodel.ArgumentViewModel

class InputDialogViewModel(override val savedStateHandle: SavedStateHandle) : ViewModel(), ArgumentViewModel {
    companion object {
        const val ARG_INITIAL_TEXT = "initialText"
    }

    private val initialText: String? by InputDialogArgumentProperty(this)


    private val _validate = SingleLiveEvent<String>()
    val validate: LiveData<String> = _validate
    private val _canValidate = MutableLiveData<Boolean>()
    val canValidate: LiveData<Boolean> = _canValidate

    /**
     * A missing argument starts the editable text as an empty string.
     */
    private var text = initialText ?: ""


    init {
        // Text starts equal to the initial value, so this always yields false and validation is
        // off until the text changes.
        _canValidate.value = text != (initialText ?: "")
    }
}
