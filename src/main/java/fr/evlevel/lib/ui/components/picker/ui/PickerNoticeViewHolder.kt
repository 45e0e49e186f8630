/*
 * Binds a picker notice row, taking the text and card colors from the item's style and the message
 * from the item itself.
 */
package fr.evlevel.lib.ui.components.picker.ui

import android.view.View

import androidx.core.graphics.ColorUtils

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.databinding.PickerNoticeBinding
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.components.picker.model.PickerNoticeItem
import fr.evlevel.lib.ui.components.picker.model.PickerNoticeItem.Style as PickerNoticeStyle
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.extension.resources.resolveColor

class PickerNoticeViewHolder(view: View) : ItemViewHolder<ListItem>(view) {

    override fun bind(item: ListItem, onClick: EventCallback?) {
        // The cast throws for any other item type; after it, item is smart-cast so its style and
        // message can be read.
        item as PickerNoticeItem

        val binding = containerView.viewBinding<PickerNoticeBinding>()
        with(binding) {
            // Only the ERROR style has a branch here.
            when (item.style) {
                PickerNoticeStyle.ERROR -> {
                    // Set colors: error color for the text, a faint version of it for the background
                    val messageColor = requireContext().resolveColor(R.attr.colorError)
                    // Alpha 10 out of 255 is about 4% opacity, so the card shows a faint tint of
                    // the error color behind text drawn in that color at full strength.
                    val backgroundColor = ColorUtils.setAlphaComponent(messageColor, 10)
                    container.setCardBackgroundColor(backgroundColor)
                    message.apply {
                        text = item.message
                        setTextColor(messageColor)
                    }
                }
            }
        }
    }
}
