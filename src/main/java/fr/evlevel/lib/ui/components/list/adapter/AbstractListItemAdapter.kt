/*
 * Turns list items into view holders by their view type. getItemViewType reduces each item's type
 * to its ordinal, and onCreateViewHolder maps that integer back to a built-in type and inflates
 * the matching layout and holder. Integers that match no built-in type become CUSTOM and go to
 * onCreateCustomViewHolder, which subclasses must override to support them. Binding is inherited,
 * final, from ItemListAdapter.
 */
package fr.evlevel.lib.ui.components.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.model.AbstractListItem
import fr.evlevel.lib.ui.components.list.model.CustomListItem
import fr.evlevel.lib.ui.components.list.viewholder.ButtonViewHolder
import fr.evlevel.lib.ui.components.list.viewholder.CenteredTextViewHolder
import fr.evlevel.lib.ui.components.list.viewholder.HeaderViewHolder
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.components.list.viewholder.SectionDividerViewHolder
import fr.evlevel.lib.ui.components.list.viewholder.SectionHeaderViewHolder
import fr.evlevel.lib.ui.components.list.viewholder.SwitchViewHolder
import fr.evlevel.lib.ui.components.list.viewholder.TextPasswordViewHolder
import fr.evlevel.lib.ui.components.list.viewholder.TextViewHolder
import fr.evlevel.lib.ui.components.list.viewholder.TextWithDescViewHolder
import fr.evlevel.lib.ui.components.list.viewholder.TextWithIconViewHolder
import fr.evlevel.lib.ui.components.list.viewholder.TextWithValueIconViewHolder
import fr.evlevel.lib.ui.components.list.viewholder.TitleViewHolder

/**
 * Passes null as the long-press callback, so holders that accept one receive null and only
 * onAction reaches them.
 */
open class AbstractListItemAdapter<T: ItemListAdapter.Item>(
    onAction: ((View, T) -> Unit)? = null
) : ItemListAdapter<T>(onAction, null) {

    final override fun getItemViewType(position: Int): Int {
        // Every item's viewType must be an AbstractListItem.ViewType; any other value makes this
        // cast throw ClassCastException.
        return (getItem(position).viewType as AbstractListItem.ViewType).ordinal
    }

    /**
     * The integer received here is the one getItemViewType produced, so built-in types round-trip
     * through their ordinal. Example: if 14 matches no built-in ordinal, it becomes CUSTOM with
     * index 2 (14 minus 12), and that index is what onCreateCustomViewHolder receives.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type not matching a built-in one is a custom type, indexed after the 12 built-in ones
        val type = listOf(
            AbstractListItem.ViewType.CENTERED_TEXT,
            AbstractListItem.ViewType.TITLE,
            AbstractListItem.ViewType.INFO,
            AbstractListItem.ViewType.INFO_PASSWORD,
            AbstractListItem.ViewType.INFO_WITH_ICON,
            AbstractListItem.ViewType.INFO_WITH_VALUE_ICON,
            AbstractListItem.ViewType.INFO_WITH_DESC,
            AbstractListItem.ViewType.SWITCH,
            AbstractListItem.ViewType.SECTION_DIVIDER,
            AbstractListItem.ViewType.SECTION_HEADER,
            AbstractListItem.ViewType.HEADER,
            AbstractListItem.ViewType.BUTTON
        ).firstOrNull { it.ordinal == viewType }
            ?: AbstractListItem.ViewType.CUSTOM(viewType - 12, viewType)
        // Each holder is cast to the adapter's item type. Generics are erased, so only the
        // ItemViewHolder class is checked here, and the item type T must fit the holder that its
        // view type selects.
        @Suppress("UNCHECKED_CAST")
        return when (type) {
            AbstractListItem.ViewType.TITLE -> {
                // attachToRoot is false because the RecyclerView attaches the view itself; the
                // parent is passed only so the layout parameters are resolved.
                TitleViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.list_title_item, parent, false)
                ) as ItemViewHolder<T>
            }

            AbstractListItem.ViewType.INFO -> {
                TextViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_item_single_text, parent, false)
                ) as ItemViewHolder<T>
            }

            // INFO, INFO_PASSWORD and INFO_WITH_ICON inflate the same single-text layout and
            // differ only in the holder class that fills it.
            AbstractListItem.ViewType.INFO_PASSWORD -> {
                TextPasswordViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_item_single_text, parent, false)
                ) as ItemViewHolder<T>
            }

            AbstractListItem.ViewType.INFO_WITH_ICON -> {
                TextWithIconViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_item_single_text, parent, false)
                ) as ItemViewHolder<T>
            }

            // This is the only info variant with a clickable-icon layout.
            AbstractListItem.ViewType.INFO_WITH_VALUE_ICON -> {
                TextWithValueIconViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_item_single_text_icon_clickable, parent, false)
                ) as ItemViewHolder<T>
            }

            AbstractListItem.ViewType.INFO_WITH_DESC -> {
                // The description variant uses its own layout.
                TextWithDescViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_item_single_desc_text, parent, false)
                ) as ItemViewHolder<T>
            }

            AbstractListItem.ViewType.SWITCH -> {
                SwitchViewHolder(
                    LayoutInflater.from(
                        parent.context
                    ).inflate(R.layout.list_item_switch, parent, false)
                ) as ItemViewHolder<T>
            }

            AbstractListItem.ViewType.SECTION_DIVIDER -> {
                SectionDividerViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_item_section_divider, parent, false)
                ) as ItemViewHolder<T>
            }

            // This is the only built-in holder built with a second constructor argument, and it is
            // always null here.
            AbstractListItem.ViewType.SECTION_HEADER -> {
                SectionHeaderViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_item_section_header, parent, false),
                    null
                ) as ItemViewHolder<T>
            }

            AbstractListItem.ViewType.HEADER -> {
                HeaderViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_item_header, parent, false)
                ) as ItemViewHolder<T>
            }

            AbstractListItem.ViewType.CENTERED_TEXT -> {
                CenteredTextViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_item_centered_text_header, parent, false)
                ) as ItemViewHolder<T>
            }

            AbstractListItem.ViewType.BUTTON -> {
                ButtonViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_item_button, parent, false)
                ) as ItemViewHolder<T>
            }

            is AbstractListItem.ViewType.CUSTOM -> onCreateCustomViewHolder(parent, type.index)
        }
    }

    /**
     * The default throws for every CUSTOM index, so a subclass that shows any custom item must
     * override this. The viewType it receives is the CUSTOM index, not the raw adapter view type.
     */
    @Suppress("UNUSED_PARAMETER")
    open fun onCreateCustomViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<CustomListItem> {
        throw NotImplementedError("You must override onCreateCustomViewHolder to handle CUSTOM view type with index $viewType")
    }
}
