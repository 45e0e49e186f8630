/*
 * Sealed marker that every row type of the More list adapter implements.
 */
package downloadapp.presentation.more.list.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

sealed interface MoreListItem : ItemListAdapter.Item
