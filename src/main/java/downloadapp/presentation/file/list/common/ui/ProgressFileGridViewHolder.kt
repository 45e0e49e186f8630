/*
 * Binds a grid cell for a file in progress from a ProgressFileItem: an icon placeholder and
 * background color, the name, a progress bar or error text, and a cancel button. The icon view is
 * passed to onImage only after its placeholder and background are set, so the caller draws on top
 * of them. The cancel button sends its clicks to onAction together with the button view. The
 * disabled alpha is computed once and applied to both the progress bar and the button.
 */
package downloadapp.presentation.file.list.common.ui

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import downloadapp.presentation.file.list.common.model.FileListItem
import downloadapp.presentation.file.list.common.model.ProgressFileItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.core.binding.bindings
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.extension.ui.textOrGone
import fr.evlevel.presentation.databinding.ProgressFileGridItemBinding

class ProgressFileGridViewHolder(
    view: View,
    private val onImage: (View, FileListItem) -> Unit,
    private val isContextualActionEnabled: Boolean,
) : ItemViewHolder<Any>(view) {

    override fun bind(item: Any, onAction: ((View, Any) -> Unit)?) {
        // The smart cast makes item a ProgressFileItem; any other item type throws
        // ClassCastException here.
        item as ProgressFileItem

        with(containerView.bindings<ProgressFileGridItemBinding>()) {
            // Avoid multiple check
            val disabledAlpha: Float = if (item.isEnabled) 1.0f else ResourcesCompat.getFloat(
                containerView.resources, R.dimen.alpha_48
            )

            // Icon
            val iconDrawable = AppCompatResources.getDrawable(
                requireContext(),
                item.icon.id
            )
            fileListItemIcon.placeholder = iconDrawable

            item.icon.bgColor?.let { bgColor ->
                fileListItemIcon.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        bgColor
                    )
                )
            } ?: run {
                // On a recycled cell, clearing the background removes the previous item's color
                // when this item has none.
                fileListItemIcon.background = null
            }
            onImage.invoke(fileListItemIcon, item)
            // Accessibility
            fileListItemIcon.contentDescription =
                fileListItemIcon.context.getString(item.typeDescription)

            // Title
            fileListItemTitle.text = item.name

            // Progress
            fileListItemProgress.setProgressCompat(item.progressPercent, true)
            // Only the progress bar and the cancel button are dimmed; the title and icon keep full
            // alpha.
            fileListItemProgress.alpha = disabledAlpha

            // show or hide progress bar
            fileListItemProgress.isInvisible = item.errorMessage != null

            // When there is an error, the line above makes the progress bar INVISIBLE rather than
            // GONE, so the bar keeps its space in the layout while this text is shown.
            with(fileListItemError) {
                textOrGone(item.errorMessage)
            }

            with(fileListItemCancelButton) {
                val onClick = { v: View -> onAction?.invoke(v, item) }
                setOnClickListener { onClick(it) }
                // The button shows only when the item asks for it and contextual actions are
                // enabled; for example, displayCancelButton true with the flag false hides it.
                isVisible = item.displayCancelButton && isContextualActionEnabled
                isClickable = item.isEnabled
                alpha = disabledAlpha
            }
        }
    }
}
