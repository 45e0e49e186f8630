/*
 * Turns picker list items into view holders by their type. Each item's type is reported to
 * RecyclerView as its enum ordinal, and the holder factory maps that number back to the enum to
 * choose a layout and holder class. The CUSTOM type is left to subclasses through an overridable
 * hook.
 */
package fr.evlevel.lib.ui.components.picker.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.components.picker.model.PickerListItem

/**
 * Adapter for picker
 *
 * @param onClickListener Click listener
 */
open class PickerAdapter(onClickListener: (View, PickerListItem) -> Unit) :
    ItemListAdapter<PickerListItem>(onClickListener) {
    /**
     * The ordinal is read back with Type.values() in onCreateViewHolder, so both ends agree even
     * if the enum is reordered.
     */
    override fun getItemViewType(position: Int) = getItem(position).viewType.ordinal

    /**
     * This is called only for CUSTOM items. The default throws NotImplementedError, so any list
     * that holds a CUSTOM item needs a subclass that overrides this.
     */
    open fun onCreateCustomViewHolder(parent: ViewGroup): ItemViewHolder<PickerListItem> {
        throw NotImplementedError("You must override " +
                "onCreateCustomViewHolder to handle CUSTOM view type")
    }

    /**
     * Each inflate passes the parent with attachToRoot false: the parent resolves the layout
     * params, and RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (PickerListItem.Type.values()[viewType]) {
            PickerListItem.Type.MESSAGE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.picker_message, parent, false)
                PickerMessageViewHolder(view)
            }
            PickerListItem.Type.NOTICE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.picker_notice, parent, false)
                PickerNoticeViewHolder(view)
            }
            PickerListItem.Type.CHOICE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.picker_choice_item, parent, false)
                PickerChoiceViewHolder(view)
            }
            PickerListItem.Type.SECTION -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_section_header, parent, false)
                PickerSectionViewHolder(view)
            }
            PickerListItem.Type.CUSTOM -> onCreateCustomViewHolder(parent)
        }
}
