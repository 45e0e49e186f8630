/*
 * Holds the pages of the manual update walkthrough and an optional string resource for the
 * mode-switch button. Each page is an item for ItemListAdapter.
 */
package common.presentation.update.manual.model

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

data class ManualBoxUpdateUi(
    val pages: List<Page>,
    val modeSwitchingButton: Int?,
) {
    data class Page(
        @StringRes val header: Int,
        @StringRes val description: Int?,
        @DrawableRes val image: Int,
        @StringRes val button: Int,
        @AttrRes val buttonStyleAttr: Int,
        val index: Int,
        override val viewType: Unit = Unit,
    ) : ItemListAdapter.Item {
        /**
         * No partial-update payload is produced, so a changed page is rebound as a whole.
         */
        override fun changePayload(item: ItemListAdapter.Item) = Unit

        /**
         * This uses data-class equality, so two pages count as the same only when all fields
         * match, including index.
         */
        override fun <T : ItemListAdapter.Item> same(item: T, other: T): Boolean = item == other
    }
}
