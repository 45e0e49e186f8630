package fr.evlevel.lib.ui.components.list.viewholder

import android.view.View
import fr.evlevel.lib.ui.components.databinding.ListItemSwitchBinding
import fr.evlevel.lib.ui.components.list.binder.SwitchBinder
import fr.evlevel.lib.ui.components.list.model.SwitchListItem
import fr.evlevel.lib.ui.core.binding.getBinding

class SwitchViewHolder(view: View) : ItemViewHolder<SwitchListItem>(view) {

    /**
     * The binding is looked up once; bind passes the listener on to the binder.
     */
    private val binder = SwitchBinder(containerView.getBinding<ListItemSwitchBinding>())

    override fun bind(item: SwitchListItem, listener: ((View, SwitchListItem) -> Unit)?) {
        binder(item, listener)
    }
}
