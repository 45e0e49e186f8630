/*
 * Adapter for the debug list. The base adapter, given the supplied DebugViewHolderAdapter, handles
 * the rows, and custom rows get views inflated from debug_list_item.
 */
package common.presentation.debug.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import common.presentation.debug.model.DebugListItemBase

import downloadapp.presentation.more.debug.ui.DebugViewHolderAdapter

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.adapter.AbstractListItemAdapter
import fr.evlevel.lib.ui.components.list.model.CustomListItem
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder

class DebugAdapter(adapter: DebugViewHolderAdapter) :
    AbstractListItemAdapter<DebugListItemBase>(adapter) {

    /**
     * The cast is unchecked because DebugItemViewHolder is typed for DebugListItem. Binding stays
     * correct only while custom rows are DebugListItem instances.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<CustomListItem> {
        return DebugItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.debug_list_item, parent, false)) as ItemViewHolder<CustomListItem>
    }
}
