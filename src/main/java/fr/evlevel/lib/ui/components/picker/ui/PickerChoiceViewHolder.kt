/*
 * Binds one picker row by casting the bound value to a PickerChoiceItem. When its choice is a
 * PickerChoiceUi, it fills the title, icon, description and tag from that choice. It also derives
 * the check indicator's background, visibility, checked flag and enabled flag from the item's
 * select state. The click listener is set whatever the choice type, and it reports the whole
 * PickerChoiceItem back to the caller.
 */
package fr.evlevel.lib.ui.components.picker.ui

import android.content.res.ColorStateList
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.annotation.DrawableRes
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.databinding.PickerChoiceItemBinding
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.components.picker.model.PickerChoiceItem
import fr.evlevel.lib.ui.components.picker.model.PickerChoiceItem.SelectState.NONE
import fr.evlevel.lib.ui.components.picker.model.PickerChoiceItem.SelectState.SELECTED
import fr.evlevel.lib.ui.components.picker.model.PickerChoiceItem.SelectState.SELECTED_MULTI
import fr.evlevel.lib.ui.components.picker.model.PickerChoiceItem.SelectState.SELECTED_MULTI_DISABLED
import fr.evlevel.lib.ui.components.picker.model.PickerChoiceItem.SelectState.UNSELECTED_MULTI
import fr.evlevel.lib.ui.components.picker.model.PickerChoiceUi
import fr.evlevel.lib.ui.core.extension.ui.imageOrGone
import fr.evlevel.lib.ui.core.extension.ui.textOrGone
import fr.evlevel.lib.ui.core.binding.viewBinding

internal class PickerChoiceViewHolder(view: View) : ItemViewHolder<Any>(view) {
    override fun bind(
        bindable: Any,
        onItemClicked: ((View, Any) -> Unit)?
    ) {
        // The cast throws ClassCastException if anything other than a PickerChoiceItem is bound.
        val choiceItem = (bindable as PickerChoiceItem)
        val choice = choiceItem.choice
        containerView.apply {
            if (choice is PickerChoiceUi) {
                containerView.viewBinding<PickerChoiceItemBinding> {
                    pickerItemTitle.text = choice.title

                    pickerItemIcon.imageOrGone(choice.icon)
                    // A null iconTint sets a null tint list, so a recycled view does not keep a
                    // tint from its previous bind.
                    pickerItemIcon.imageTintList = choice.iconTint?.let { ColorStateList.valueOf(it) }

                    val multiChoiceSelectStates = listOf(
                        SELECTED_MULTI,
                        UNSELECTED_MULTI
                    )

                    // Only SELECTED_MULTI and UNSELECTED_MULTI get the multi-tick background, and
                    // SELECTED_MULTI_DISABLED falls to the single-tick one.
                    @DrawableRes val indicatorBackgroundRes = when (choiceItem.selectState) {
                        in multiChoiceSelectStates -> R.drawable.radio_multi_tick_bg_selector
                        else -> R.drawable.radio_tick_bg_selector
                    }
                    pickerItemCheckIndicator.setBackgroundResource(indicatorBackgroundRes)
                    // The indicator is hidden when the choice is disabled or the state is NONE.
                    // For example, an enabled choice in UNSELECTED_MULTI shows an unchecked multi
                    // indicator.
                    pickerItemCheckIndicator.visibility = if (choice.isEnabled &&
                        choiceItem.selectState != NONE
                    ) VISIBLE else GONE
                    pickerItemCheckIndicator.isChecked = choiceItem.selectState in listOf(
                        SELECTED,
                        SELECTED_MULTI,
                        SELECTED_MULTI_DISABLED
                    )
                    // Only SELECTED_MULTI_DISABLED yields an indicator that is checked but
                    // disabled.
                    pickerItemCheckIndicator.isEnabled =
                        choiceItem.selectState != SELECTED_MULTI_DISABLED

                    pickerItemDescription.textOrGone(choice.description)

                    pickerItemTag.textOrGone(choice.label)
                    // When labelStyle is null, the tag's text and background colors are left as
                    // they were.
                    choice.labelStyle?.let {
                        pickerItemTag.setTextColor(it.textColor)
                        pickerItemTag.backgroundTintList = ColorStateList.valueOf(it.backgroundTint)
                    }

                    /* Apply the enabled state to the entire view. */
                    isEnabled = choice.isEnabled
                }
            }
            // The listener is replaced on each bind, so a recycled row reports its current item. A
            // null callback makes clicks do nothing.
            setOnClickListener {
                onItemClicked?.invoke(it, choiceItem)
            }
        }
    }
}
