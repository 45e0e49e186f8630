/*
 * Binds a list row for a file in progress from a ProgressFileItem, with the same parts as the grid
 * cell plus a tinted background resource for the icon and a progress percentage label. onImage
 * receives the icon view after its placeholder, tint and background are in place. An error message
 * hides the progress bar and shows error text instead. The cancel button sends its clicks to
 * onAction. One disabled alpha, read from download_item_disabled_alpha, dims the progress bar, the
 * cancel button and the percentage label.
 */
package downloadapp.presentation.file.list.common.ui

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import downloadapp.presentation.file.list.common.model.FileListItem
import downloadapp.presentation.file.list.common.model.ProgressFileItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.core.binding.bindings
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.extension.resources.getColorStateListCompat
import fr.evlevel.lib.ui.core.extension.ui.textOrGone
import fr.evlevel.presentation.databinding.ProgressFileListItemBinding

class ProgressFileViewHolder(
    view: View,
    private val onImage: (View, FileListItem) -> Unit,
    private val isContextualActionEnabled: Boolean,
) : ItemViewHolder<Any>(view) {

    override fun bind(item: Any, onAction: ((View, Any) -> Unit)?) {
        // The smart cast makes item a ProgressFileItem; any other item type throws
        // ClassCastException here.
        item as ProgressFileItem

        with(containerView.bindings<ProgressFileListItemBinding>()) {
            // Avoid multiple check
            val disabledAlpha: Float = if (item.isEnabled) 1.0f else ResourcesCompat.getFloat(
                containerView.resources, R.dimen.download_item_disabled_alpha
            )

            // Icon
            AppCompatResources.getDrawable(requireContext(), item.icon.id).apply {
                fileListItemIcon.placeholder = this
            }

            // A null bgColor sets the tint list to null, which removes a tint left on a recycled
            // row by the previous item.
            fileListItemIcon.backgroundTintList = item.icon.bgColor?.let { bgColor ->
                requireContext().getColorStateListCompat(
                    bgColor
                )
            }

            // The tint set above applies to whichever background ends up here. With no background
            // resource the background is cleared, so the tint has nothing to color.
            item.icon.background?.let { background ->
                fileListItemIcon.setBackgroundResource(background)
            } ?: run {
                fileListItemIcon.background = null
            }
            // This runs after the icon's placeholder, tint and background are set, so the callback
            // works on the finished view.
            onImage.invoke(fileListItemIcon, item)

            fileListItemIcon.contentDescription =
                fileListItemIcon.context.getString(item.typeDescription)

            // Title
            fileListItemTitle.text = item.name

            // Progress
            fileListItemProgress.setProgressCompat(item.progressPercent, true)
            fileListItemProgress.alpha = disabledAlpha

            // show or hide progress bar
            fileListItemProgress.isInvisible = item.errorMessage != null

            fileListItemError.textOrGone(item.errorMessage)

            with(fileListItemCancelButton) {
                val onClick = { v: View -> onAction?.invoke(v, item) }
                setOnClickListener { onClick(it) }
                // The button shows only when displayCancelButton is true and contextual actions
                // are enabled; it stays clickable only for enabled items.
                isVisible = item.displayCancelButton && isContextualActionEnabled
                isClickable = item.isEnabled
                alpha = disabledAlpha
            }

            fileListItemProgressPercent.apply {
                // progressLabel is turned into text using the view's context; a null label is
                // passed on as null.
                textOrGone(item.progressLabel?.toString(containerView.context))
                alpha = disabledAlpha
            }
        }
    }
}
