package common.presentation.boxlist.list.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

/**
 * A row of the box list: a section header, the message above the boxes found on the network, or a
 * box.
 */
interface BoxListItem : ItemListAdapter.Item
