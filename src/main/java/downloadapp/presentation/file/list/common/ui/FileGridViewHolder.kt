/*
 * Binds one file entry into a grid cell and animates the cell into its current state. The icon
 * resource is set as the placeholder, and the icon view is then passed to onImage to show the real
 * image. Margins are animated for the checked state, and a foreground animation plays, pauses or
 * is hidden. Clicks are routed to the listeners the adapter passes in. Which of the context menu,
 * selection box and two title variants shows is set only by fading their alpha together at the end
 * of bind.
 */
package downloadapp.presentation.file.list.common.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import downloadapp.presentation.file.list.common.model.FileItem
import downloadapp.presentation.file.list.common.model.FileListItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.base.animation.MarginsAnimator
import fr.evlevel.lib.ui.components.list.viewholder.ItemOnLongPressViewHolder
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.presentation.databinding.FileGridItemBinding

class FileGridViewHolder(
    itemView: View,
    val onImage: (View, FileListItem) -> Unit,
    val isContextualActionEnabled: Boolean
) : ItemOnLongPressViewHolder<Any>(itemView) {
    override fun bind(
        item: Any,
        clickListener: ((view: View, item: Any) -> Unit)?,
        longClickListener: ((view: View, item: Any) -> Boolean)?
    ) {
        // Throws ClassCastException for anything but a FileItem.
        val item = item as FileItem
        val binding = containerView.viewBinding<FileGridItemBinding>()

        val icon = item.icon
        // The drawable comes from the icon's resource id and serves only as a placeholder until
        // onImage supplies the image.
        val iconExt = AppCompatResources.getDrawable(requireContext(), icon.id)

        binding.fileListItemIcon.apply {
            placeholder = iconExt
            icon.bgColor?.let {
                setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        it
                    )
                )
            } ?: run {
                // The background is cleared when there is no colour, so a reused holder does not
                // keep the colour of an earlier item.
                background = null
            }
            // onImage runs after the placeholder is set, so whatever the callback loads replaces
            // the placeholder, not the other way round.
            onImage(this, item)
            contentDescription = context.getString(item.typeDescription)
        }

        // A checked item insets the icon by the 16dp dimension and an unchecked one returns to 0,
        // so checking an item visibly shrinks its icon.
        MarginsAnimator(binding.fileListItemIcon).animateMargins(
            binding.fileListItemIcon.context.resources.getDimension(
                if (item.isChecked) R.dimen.size_16dp else R.dimen.size_0dp
            ).toInt(), 100
        )

        binding.fileListItemIconForeground.apply {
            icon.foregroundAnim?.let {
                isVisible = true
                setAnimation(it)
                if (icon.animPlay) {
                    playAnimation()
                } else {
                    pauseAnimation()
                }
            } ?: run {
                // Hiding alone would leave a reused view's earlier animation running, so it is
                // also paused.
                isVisible = false
                pauseAnimation()
            }
        }

        // The item and the context-menu button share this, so both report the same item and differ
        // only in the view passed to the listener.
        fun View.callListener() {
            clickListener?.let { listener ->
                item.let { listener(this, it) }
            }
        }

        // isItemCheckable and isSelectionVisible both mirror isCheckable. Checkable items show the
        // selection box; the others show the context menu when contextual actions are enabled.
        val isItemCheckable = item.isCheckable
        val isContextMenuVisible = !item.isCheckable && isContextualActionEnabled
        val isSelectionVisible = item.isCheckable

        binding.fileListItemTitle.apply {
            text = item.name
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                item.infoIcon ?: 0,
                0,
                0,
                0
            )
        }
        binding.fileListItemTitleFullWidth.apply {
            text = item.name
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                item.infoIcon ?: 0,
                0,
                0,
                0
            )
        }

        // The box is made non-clickable so its taps reach the item's own click handler. When the
        // item is not checkable, its checked state is left as it was, but the box is faded out
        // below.
        binding.fileListItemSelection.apply {
            if (isItemCheckable) isChecked = item.isChecked
            isClickable = false
        }
        binding.fileListItemContextMenu.apply {
            setOnClickListener { view -> view.callListener() }
            // The menu button can fade to alpha 0 and still take touches, so clicks are cut off
            // here whenever it is hidden or the item is disabled.
            isClickable = isContextMenuVisible && item.isEnabled
            isEnabled = isContextMenuVisible && item.isEnabled
        }
        itemView.apply {
            setOnClickListener { view ->
                view.callListener()
            }
            setOnLongClickListener {
                longClickListener?.invoke(
                    it,
                    item
                ) ?: false
            }
            isClickable = item.isEnabled
            isLongClickable = item.isEnabled

            binding.fileListItemContent.alpha =
                if (item.isEnabled) 1F else ResourcesCompat.getFloat(resources, R.dimen.alpha_48)
        }

        // Animate views to match the correct state
        val viewsToAnimate = arrayOf(
            Pair(binding.fileListItemContextMenu, isContextMenuVisible),
            Pair(binding.fileListItemSelection, isSelectionVisible),
            Pair(binding.fileListItemTitle, isContextMenuVisible),
            Pair(binding.fileListItemTitleFullWidth, !isContextMenuVisible),
        )
        // Checkable item: menu 0, box 1, title 0, full-width title 1. Non-checkable with
        // contextual actions: menu 1, box 0, title 1, full-width 0. Non-checkable without
        // contextual actions: only the full-width title stays at 1.
        AnimatorSet().apply {
            playTogether(viewsToAnimate.map {
                ObjectAnimator.ofFloat(it.first, "alpha", if (it.second) 1F else 0F)
            }.toList())
        }.start()
    }
}
