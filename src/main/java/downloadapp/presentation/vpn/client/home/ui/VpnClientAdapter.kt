/*
 * Builds the rows for a list of VPN client items. The action listener goes straight to the base
 * list adapter, and this subclass only inflates each row into a VpnClientViewHolder.
 */
package downloadapp.presentation.vpn.client.home.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import downloadapp.presentation.vpn.client.home.model.VpnClientListItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.adapter.AbstractListItemAdapter
import fr.evlevel.lib.ui.components.list.model.CustomListItem
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder

class VpnClientAdapter(onItemAction: VpnClientItemActionListener) :
    AbstractListItemAdapter<VpnClientListItem>(onItemAction) {
    override fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<CustomListItem> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.vpn_client_item, parent, false)
        // The holder is cast to the generic item type that the base adapter's signature expects.
        return VpnClientViewHolder(view) as ItemViewHolder<CustomListItem>
    }
}
