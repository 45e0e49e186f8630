/*
 * Fills one file row from a FileItem: the icon with its tint, background and optional foreground
 * animation, then the title, the subtitle and its start icon, the selection checkbox and overlay,
 * the context-menu button and the enabled state. The binding is created once per view by
 * reflectively calling the generated bind method, then cached as a view tag so that recycled rows
 * reuse it. Row clicks and context-menu clicks both reach the same onClick callback with the item,
 * and long clicks reach onLongClick.
 */
package downloadapp.presentation.file.list.common.ui

import android.content.res.Resources
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import downloadapp.presentation.file.list.common.model.FileItem
import downloadapp.presentation.file.list.common.model.FileListItem

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemOnLongPressViewHolder
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.extension.resources.getColorStateListCompat
import fr.evlevel.presentation.databinding.FileListItemBinding

/**
 * [FileItem] view holder
 *
 * @param view the holder view
 * @param onImage the action to be applied on the image view
 * @param isContextualActionEnabled true if the contextual action must be displayed else false
 */
class FileViewHolder(
    view: View,
    private val onImage: (View, FileListItem) -> Unit,
    private val isContextualActionEnabled: Boolean
) : ItemOnLongPressViewHolder<Any>(view) {

    /**
     * item must be a FileItem, because any other type fails the cast with a ClassCastException.
     */
    override fun bind(item: Any, onClick: ((View, Any) -> Unit)?, onLongClick: ((View, Any) -> Boolean)?) {
        val fileItem = item as FileItem
        val containerView = this.containerView ?: throw IllegalArgumentException(
            "Trying to get ${FileListItemBinding::class.java} bindings for a null view"
        )
        // reuse the binding cached on the view, or create and cache it
        val binding = containerView.getTag(R.id.view_binding) as? FileListItemBinding
            ?: (FileListItemBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, containerView) as FileListItemBinding)
                .also { containerView.setTag(R.id.view_binding, it) }
        with(binding) {
            val icon = AppCompatResources.getDrawable(requireContext(), fileItem.icon.id)
            fileListItemIcon.placeholder = icon
            // A null bgColor clears any tint left on this recycled view by a previously bound
            // item.
            fileListItemIcon.backgroundTintList = fileItem.icon.bgColor?.let {
                requireContext().getColorStateListCompat(it)
            }
            // The background is either set or cleared on every bind, so a recycled row does not
            // keep the previous item's background.
            val background = fileItem.icon.background
            if (background != null) {
                fileListItemIcon.setBackgroundResource(background)
            } else {
                fileListItemIcon.background = null
            }
            // onImage receives the icon view only after its placeholder, tint and background are
            // already in place.
            onImage.invoke(fileListItemIcon, fileItem)
            fileListItemIcon.contentDescription = fileListItemIcon.context.getString(
                fileItem.typeDescription)
            // The foreground view is shown only when the item has an animation. Without one it is
            // still paused, which stops any animation a recycled row was playing.
            fileListItemIconForeground.isVisible = fileItem.icon.foregroundAnim != null
            fileItem.icon.foregroundAnim?.let {
                fileListItemIconForeground.setAnimation(it)
                if (fileItem.icon.animPlay) {
                    fileListItemIconForeground.apply {
                        playAnimation()
                    }
                } else {
                    fileListItemIconForeground.apply {
                        pauseAnimation()
                    }
                }
            } ?: run {
                fileListItemIconForeground.apply {
                    pauseAnimation()
                }
            }
            fileListItemTitle.text = fileItem.name
            fileListItemSubtitle.text = fileItem.info.toString(containerView.context)
            // A null infoIcon becomes Resources.ID_NULL, which leaves the subtitle without a start
            // drawable.
            fileListItemSubtitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                fileItem.infoIcon ?: Resources.ID_NULL, 0, 0, 0
            )

            val defaultOnClick: (View) -> Unit = {
                onClick?.invoke(it, fileItem)
            }

            fileListItemSelection.isVisible = fileItem.isCheckable
            if (fileItem.isCheckable) {
                fileListItemSelection.isChecked = fileItem.isChecked
            }
            // The checkbox only displays isChecked and is not clickable itself.
            fileListItemSelection.isClickable = false
            fileListItemSelectionOverlay.isVisible = fileItem.isChecked

            // The button shows only for non-checkable items when the holder was built with
            // isContextualActionEnabled. For example, checkable=false with contextual actions
            // enabled shows it, while checkable=true (selection mode) hides it.
            fileListItemContextMenu.isVisible = !fileItem.isCheckable && isContextualActionEnabled
            fileListItemContextMenu.setOnClickListener {
                defaultOnClick(it)
            }
            // Disabled items keep this listener but the button is made unclickable, and the row
            // below likewise blocks both clicks and long clicks.
            fileListItemContextMenu.isClickable = fileItem.isEnabled

            containerView.setOnClickListener {
                defaultOnClick(it)
            }
            containerView.setOnLongClickListener {
                onLongClick?.invoke(it, fileItem) == true
            }
            containerView.isLongClickable = fileItem.isEnabled
            containerView.isClickable = fileItem.isEnabled
            // Disabled items dim the content to the download_item_disabled_alpha dimension instead
            // of full opacity.
            fileListItemContent.alpha = if (fileItem.isEnabled) {
                1.0f
            } else {
                ResourcesCompat.getFloat(containerView.resources, R.dimen.download_item_disabled_alpha)
            }
        }
    }
}
