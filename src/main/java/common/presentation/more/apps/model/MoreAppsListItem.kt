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
) : ItemListAdapter.Item<Unit> {

    data class ButtonUi(
        @StringRes val text: Int,
        @AttrRes val styleAttr: Int
    )

    /**
     * Items count as the same when their ids match, even if other fields differ. A different item
     * type throws ClassCastException.
     */
    override fun <T : ItemListAdapter.Item<Unit>> T.same(other: T): Boolean {
        this as MoreAppsListItem
        other as MoreAppsListItem
        return this.id == other.id
    }
}
