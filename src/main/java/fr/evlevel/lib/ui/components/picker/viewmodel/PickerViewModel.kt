/*
 * Holds the state of a picker screen: the current PickerUi in LiveData, the chosen choices as an
 * event and a close signal. A click goes through onItemClicked, which rewrites the selected index
 * set, stores a copy of the PickerUi and calls validate when something is still selected. validate
 * publishes the selected choices and then may emit onClose, depending on the close behavior read
 * once at creation.
 */
package fr.evlevel.lib.ui.components.picker.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import fr.evlevel.lib.ui.components.picker.model.PickerChoice
import fr.evlevel.lib.ui.components.picker.model.PickerChoiceItem
import fr.evlevel.lib.ui.components.picker.model.PickerUi
import fr.evlevel.lib.ui.core.livedata.SingleLiveEvent

import kotlin.properties.Delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PickerViewModel(picker: PickerUi) : ViewModel() {

    companion object

    /**
     * Builds the view model of the given picker.
     */
    class Factory(picker: PickerUi) : ViewModelProvider.Factory by viewModelFactory({
        initializer(PickerViewModelInitializer(picker))
    })

    /**
     * Both flags are set in init from the constructor's picker; reading either before that throws
     * IllegalStateException.
     */
    private var closeBehavior: PickerUi.CloseBehavior by Delegates.notNull()
    private var isMultiSelection: Boolean by Delegates.notNull()

    private val _picker = MutableLiveData<PickerUi>()
    /**
     * Exposes the same instance as _picker, so observers see each copy that onItemClicked writes.
     */
    val picker: MutableLiveData<PickerUi> = _picker

    private val _selectedItems = SingleLiveEvent<List<PickerChoice>>()
    val selectedItems: SingleLiveEvent<List<PickerChoice>> = _selectedItems

    private val _onClose = SingleLiveEvent<Unit>()
    val onClose: SingleLiveEvent<Unit> = _onClose

    init {
        closeBehavior = picker.closeBehavior
        isMultiSelection = picker.hasMultiSelection
        _picker.value = picker
    }

    fun onItemClicked(item: PickerChoiceItem) {
        // Multi-selection toggles the clicked index: with {1, 3} selected, clicking 3 gives {1}
        // and clicking 2 gives {1, 2, 3}. Without a picker value the result is an empty set.
        // Single selection replaces the set with the clicked index alone.
        val newIndexes = if (isMultiSelection) {
            _picker.value?.selectedIndexes?.toMutableSet()?.run {
                val foundItem = firstOrNull { it == item.index }
                if (foundItem != null) {
                    remove(foundItem)
                } else {
                    add(item.index)
                }
                this
            } ?: emptySet()
        } else {
            setOf(item.index)
        }
        _picker.value?.let { _picker.value = it.copy(selectedIndexes = newIndexes) }
        // Deselecting the last item in multi-selection leaves an empty set, so nothing is
        // published and no close is triggered.
        if (newIndexes.isNotEmpty()) validate(false)
    }

    fun validate(fromButton: Boolean) {
        // Maps each selected index to its choice, in set order; a missing picker value publishes
        // null.
        _selectedItems.setValue(
            picker.value?.let { data ->
                data.selectedIndexes
                    .map { index ->
                        data.choices[index]
                    }
            }
        )

        when (closeBehavior) {
            is PickerUi.CloseBehavior.OnSelect -> {
                // A delegated property cannot be smart cast, hence the explicit cast; withDelay
                // true gives 500 ms, while false gives null and no wait.
                val delayMillis = (closeBehavior as PickerUi.CloseBehavior.OnSelect).withDelay
                    .takeIf { it }
                    ?.run { 500L }
                // Runs in viewModelScope, so a pending delayed close is dropped if the view model
                // is cleared first.
                viewModelScope.launch(Dispatchers.Main) {
                    delayMillis?.let { delay(it) }
                    _onClose.value = Unit
                }
            }

            PickerUi.CloseBehavior.OnValidate -> {
                // Item clicks call validate(false), so with this behavior only a validation from
                // the button closes the picker.
                if (fromButton) {
                    viewModelScope.launch(Dispatchers.Main) {
                        _onClose.value = Unit
                    }
                }
            }

            PickerUi.CloseBehavior.Delegated -> Unit
        }
    }
}
