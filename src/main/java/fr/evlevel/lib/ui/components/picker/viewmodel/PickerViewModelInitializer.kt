/*
 * Supplies the creation function used by PickerViewModel.Factory: it ignores the CreationExtras
 * and builds a new PickerViewModel from the captured picker on each call.
 */
package fr.evlevel.lib.ui.components.picker.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

import fr.evlevel.lib.ui.components.picker.model.PickerUi

class PickerViewModelInitializer(
    private val picker: PickerUi,
) : (CreationExtras) -> PickerViewModel {
    override fun invoke(extras: CreationExtras): PickerViewModel {
        return PickerViewModel(picker)
    }
}
