package fr.evlevel.lib.ui.components.picker.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

abstract class PickerListItem(override val viewType: Type) : ItemListAdapter.Item {

    enum class Type {
        MESSAGE,
        NOTICE,
        CHOICE,
        SECTION,
        CUSTOM,
    }

    /**
     * By default, any two picker items count as the same row. PickerChoiceItem narrows this to its
     * index.
     */
    override fun <T : ItemListAdapter.Item> same(item1: T, item2: T): Boolean {
        return true
    }

    /**
     * No payload is computed on change.
     */
    override fun changePayload(item: ItemListAdapter.Item) {}
}
