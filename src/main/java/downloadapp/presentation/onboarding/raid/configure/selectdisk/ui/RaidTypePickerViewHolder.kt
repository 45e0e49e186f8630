/*
 * A picker view holder that renders help choices as the shared custom help row and passes every
 * other choice to the base picker's item creation. It hands its list, button, lifecycle owner,
 * view model and adapter straight to the base class.
 */
package downloadapp.presentation.onboarding.raid.configure.selectdisk.ui

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import fr.evlevel.lib.ui.base.buttons.DynamicStyleButton
import fr.evlevel.lib.ui.components.picker.model.PickerChoice
import fr.evlevel.lib.ui.components.picker.model.PickerChoiceItem
import fr.evlevel.lib.ui.components.picker.model.PickerListItem
import fr.evlevel.lib.ui.components.picker.ui.PickerViewHolder
import fr.evlevel.lib.ui.components.picker.viewmodel.PickerViewModel

class RaidTypePickerViewHolder(
    rv: RecyclerView,
    primaryButton: DynamicStyleButton,
    viewLifecycleOwner: LifecycleOwner,
    pickerViewModel: PickerViewModel,
    adapter: RaidTypePickerAdapter,
) : PickerViewHolder(rv, primaryButton, viewLifecycleOwner, pickerViewModel, adapter) {

    /**
     * Help choices ignore id and selectState, so each of them maps to the same shared object.
     */
    override fun createChoiceItem(
        id: Int,
        choice: PickerChoice,
        selectState: PickerChoiceItem.SelectState,
    ): PickerListItem = when (choice) {
        is RaidTypePickerHelpChoice -> RaidTypePickerHelpItem
        else -> super.createChoiceItem(id, choice, selectState)
    }
}
