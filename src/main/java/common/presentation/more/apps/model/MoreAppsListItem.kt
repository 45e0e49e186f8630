/*
 * Row model for the more-apps list. It holds the row's id and resource ids for its name, icon,
 * description and button.
 */
package common.presentation.more.apps.model

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

data class MoreAppsListItem(
    val id: Int,
    @StringRes val name: Int,
    @DrawableRes val icon: Int,
    @StringRes val description: Int,
    val button: ButtonUi,
    override val viewType: Unit = Unit
) : ItemListAdapter.Item {

    data class ButtonUi(
        @StringRes val text: Int,
        @AttrRes val styleAttr: Int
    )

    /**
     * Two items are the same row when their ids match. The casts throw ClassCastException if
     * either item is of another type.
     */
    override fun <T : ItemListAdapter.Item> same(first: T, second: T): Boolean {
        first as MoreAppsListItem
        second as MoreAppsListItem
        return first.id == second.id
    }

    override fun changePayload(oldItem: ItemListAdapter.Item) {}
}
