/*
 * Pairs a picker action with the view type it is drawn as, making it an ItemListAdapter item. same
 * treats items as the same entry when their actions share a class and view types match; equals
 * also compares the actions.
 */
package common.presentation.common.ui.bottomsheet.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

open class ActionPickerListItem(
    open val action: ActionPickerItemUi,
    override val viewType: ViewType
) : ItemListAdapter.Item {
    enum class ViewType { MAIN, MAIN_MORE, SECONDARY }

    override fun changePayload(item: ItemListAdapter.Item) = Unit

    // Same kind of action and the second item shares this item's view type
    override fun <T : ItemListAdapter.Item> same(item: T, item2: T) =
        (item as ActionPickerListItem).action.javaClass == (item2 as ActionPickerListItem).action.javaClass &&
            item2.viewType == viewType

    override fun equals(other: Any?): Boolean {
        return other is ActionPickerListItem &&
            other.action == action &&
            other.viewType == viewType
    }

    /**
     * Combines the two fields equals compares.
     */
    override fun hashCode(): Int {
        var result = viewType.hashCode()
        result = 31 * result + action.hashCode()
        return result
    }
}
