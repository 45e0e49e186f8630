/*
 * Wraps one picker choice with its position and selection state as a list row of type CHOICE. Row
 * identity and content equality differ: same() matches rows by index alone, while equals() also
 * compares the choice and the select state. As a result, a change of selection at one index is
 * seen as the same row with new content.
 */
package fr.evlevel.lib.ui.components.picker.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

class PickerChoiceItem(val index: Int, choice: PickerChoiceUi, val selectState: SelectState) :
    PickerListItem(Type.CHOICE) {

    /**
     * Exposed only through the PickerChoice interface, though the constructor takes the full UI
     * model.
     */
    val choice: PickerChoice = choice

    enum class SelectState {
        SELECTED,
        UNSELECTED,
        UNSELECTED_MULTI,
        SELECTED_MULTI,
        SELECTED_MULTI_DISABLED,
        NONE,
    }

    /**
     * Both items are cast, so passing anything other than PickerChoiceItem throws
     * ClassCastException.
     */
    override fun <T : ItemListAdapter.Item> same(item1: T, item2: T): Boolean {
        return (item1 as PickerChoiceItem).index == (item2 as PickerChoiceItem).index
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PickerChoiceItem) return false

        if (index != other.index) return false
        if (choice != other.choice) return false
        if (selectState != other.selectState) return false

        return true
    }

    override fun hashCode(): Int {
        var result = index
        result = 31 * result + choice.hashCode()
        result = 31 * result + selectState.hashCode()
        return result
    }

    override fun toString(): String {
        return "PickerChoiceItem(index=$index, choice=$choice, selectState=$selectState)"
    }
}
