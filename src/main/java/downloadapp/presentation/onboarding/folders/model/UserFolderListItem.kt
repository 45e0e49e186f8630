package downloadapp.presentation.onboarding.folders.model

import androidx.annotation.StringRes

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

/**
 * The viewType is Unit, so every item shares one row layout.
 */
data class UserFolderListItem(
    @StringRes val name: Int,
    override val viewType: Unit = Unit
) : ItemListAdapter.Item {

    /**
     * Folders are the same item when they show the same name.
     */
    override fun <T : ItemListAdapter.Item> same(first: T, second: T): Boolean = first == second

    override fun changePayload(oldItem: ItemListAdapter.Item) {
        // Rows are rebound whole
    }
}
