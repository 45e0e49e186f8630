/*
 * Binds a folder cell in a grid from a FileItem: its name, an info line with an optional leading
 * icon, a selection checkbox with an overlay, and a context-menu button. Clicks on the row and on
 * the menu button both go to the same onAction callback, which receives the clicked view so the
 * caller can tell them apart. Long presses go to onLongAction. The item's enabled state controls
 * whether the row responds to clicks and how bright its content is.
 */
package downloadapp.presentation.file.list.common.ui

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import downloadapp.presentation.file.list.common.model.FileItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemOnLongPressViewHolder
import fr.evlevel.lib.ui.core.binding.bindings
import fr.evlevel.presentation.databinding.FolderGridItemBinding

class FolderGridViewHolder(
    view: View,
    private val isContextualActionEnabled: Boolean,

    ) : ItemOnLongPressViewHolder<Any>(
    view
) {
    @SuppressLint("ClickableViewAccessibility")
    override fun bind(
        item: Any,
        onAction: ((View, Any) -> Unit)?,
        onLongAction: ((View, Any) -> Boolean)?
    ) {
        // The smart cast makes item a FileItem for the rest of bind; any other item type throws
        // ClassCastException here.
        item as FileItem

        with(containerView.bindings<FolderGridItemBinding>()) {
            // Title
            fileListItemTitle.text = item.name

            // subtitle
            val info = item.info.toString(containerView.context)
            // The start drawable below maps a null infoIcon to 0, which Android treats as no
            // drawable, so a recycled cell drops the previous item's icon.
            fileListItemSubtitle.text = info
            // Icon
            fileListItemSubtitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                item.infoIcon ?: 0,
                0,
                0,
                0
            )


            // Click on row and contextual action menu
            val onClick = { v: View -> onAction?.invoke(v, item) }

            // Selection
            with(fileListItemSelection) {
                isVisible = item.isCheckable
                if (item.isCheckable) {
                    // When the item is not checkable, the checked state is left as it was, but the
                    // line above hides the box.
                    isChecked = item.isChecked
                }
                // Event send from root view
                isClickable = false
            }
            fileListItemSelectionOverlay.apply {
                // The overlay follows isChecked alone, so a checked item shows it even when
                // isCheckable is false.
                isVisible = item.isChecked
            }

            with(fileListItemContextMenu) {
                // The button is hidden in selection mode or when contextual actions are off; for
                // example, isCheckable false with the flag true shows it.
                isGone = item.isCheckable || !isContextualActionEnabled
                setOnClickListener { onClick(it) }
                isClickable = item.isEnabled
            }


            with(containerView) {
                setOnClickListener { onClick(it) }
                // Without a callback this returns false, so the long press is not consumed.
                setOnLongClickListener { onLongAction?.invoke(it, item) ?: false }
                isLongClickable = item.isEnabled
                isClickable = item.isEnabled
            }

            // Disabled
            with(fileListItemContent) {
                // Disabled items are dimmed by the alpha_48 dimension, read as a float; enabled
                // items stay fully opaque.
                val disabledAlpha = if (item.isEnabled) 1.0f else ResourcesCompat.getFloat(
                    containerView.resources,
                    R.dimen.alpha_48,
                )


                alpha = disabledAlpha

            }

        }
    }
}
