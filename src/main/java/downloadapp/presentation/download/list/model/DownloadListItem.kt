/*
 * Common base for list rows: each subclass fixes its view type when it is built and defines row
 * identity through same.
 */
package downloadapp.presentation.download.list.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

sealed class DownloadListItem(final override val viewType: ViewType) : ItemListAdapter.Item {
    enum class ViewType {
        DOWNLOAD,
        HEADER,
    }

    /**
     * Final, so no row type can add its own payload handling.
     */
    final override fun changePayload(item: ItemListAdapter.Item) {
        // Download list items carry no payload changes
    }

    abstract override fun <T : ItemListAdapter.Item> same(item1: T, item2: T): Boolean
}
