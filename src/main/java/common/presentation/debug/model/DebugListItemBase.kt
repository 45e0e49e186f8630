package common.presentation.debug.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

/**
 * A row of the debug list: a section header or a setting.
 */
interface DebugListItemBase : ItemListAdapter.Item
