package common.presentation.debug.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

/**
 * A row of the debug list: a setting (DebugListItem) or a section header (DebugListSection).
 */
interface DebugListItemBase : ItemListAdapter.Item
