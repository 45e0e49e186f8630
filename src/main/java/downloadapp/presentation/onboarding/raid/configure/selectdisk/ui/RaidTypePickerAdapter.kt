/*
 * Extends the generic picker adapter with one custom row type. It inflates the RAID help item
 * layout into a HelpViewHolder.
 */
package downloadapp.presentation.onboarding.raid.configure.selectdisk.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.components.picker.model.PickerListItem
import fr.evlevel.lib.ui.components.picker.ui.PickerAdapter

class RaidTypePickerAdapter(onItemClick: (view: View, item: PickerListItem) -> Unit) :
    PickerAdapter(onItemClick) {

    @Suppress("UNCHECKED_CAST")
    override fun onCreateCustomViewHolder(
        parent: ViewGroup,
    ): ItemViewHolder<PickerListItem> {
        // attachToRoot is false because the RecyclerView attaches the row itself. The cast is
        // unchecked and relies on HelpViewHolder accepting the picker's item type.
        return HelpViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.raid_type_picker_help_item,
                parent,
                false
            )
        ) as ItemViewHolder<PickerListItem>
    }
}
