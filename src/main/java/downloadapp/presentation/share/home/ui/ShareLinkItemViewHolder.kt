/*
 * Fills one file-list row with a share link: the icon's placeholder, tint and background, then the
 * title, an optional expiration subtitle and click handlers. Image loading goes to onImage with
 * the icon view as its target. Each visual property is set or cleared on every bind, so nothing
 * from an earlier item stays on the view. onBind receives the item's fullPath once the row is
 * filled.
 */
package downloadapp.presentation.share.home.ui

import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.widget.TextViewCompat

import common.presentation.common.ui.image.ImageTarget

import downloadapp.presentation.share.home.model.ShareLinkItem

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.extension.resources.getColorStateListCompat
import fr.evlevel.lib.ui.core.extension.resources.resolveColor
import fr.evlevel.lib.ui.core.extension.resources.resolveColorStateList
import fr.evlevel.presentation.databinding.FileListItemBinding

class ShareLinkItemViewHolder(
    view: View,
    private val onBind: (String) -> Unit,
    private val onImage: (ImageTarget, ShareLinkItem) -> Unit,
) : ItemViewHolder<ShareLinkItem>(view) {
    override fun bind(item: ShareLinkItem, onAction: ((View, ShareLinkItem) -> Unit)?) {
        with(containerView.viewBinding<FileListItemBinding>()) {
            fileListItemIcon.placeholder = AppCompatResources.getDrawable(requireContext(), item.icon.id)
            // When bgColor is null, the tint list becomes null, which clears any earlier tint.
            fileListItemIcon.backgroundTintList = item.icon.bgColor?.let {
                requireContext().getColorStateListCompat(it)
            }
            // A null background resource clears the background rather than leaving the previous
            // one.
            item.icon.background?.let(fileListItemIcon::setBackgroundResource) ?: fileListItemIcon.setBackground(null)

            onImage.invoke(fileListItemIcon, item)

            fileListItemTitle.text = item.name

            item.expirationDate.let { expirationDate ->
                fileListItemSubtitle.isInvisible = expirationDate == null
                if (expirationDate != null) {
                    // Only the start drawable is set. A null icon removes it.
                    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        fileListItemSubtitle,
                        expirationDate.icon?.let { icon ->
                            ContextCompat.getDrawable(
                                fileListItemSubtitle.context,
                                icon,
                            )
                        },
                        null,
                        null,
                        null
                    )
                    // One tint resource colours both the drawable and the text, resolved once as a
                    // state list and once as a single color.
                    TextViewCompat.setCompoundDrawableTintList(
                        fileListItemSubtitle,
                        fileListItemSubtitle.context.resolveColorStateList(expirationDate.tint)
                    )
                    fileListItemSubtitle.setTextColor(
                        fileListItemSubtitle.context.resolveColor(expirationDate.tint)
                    )
                    fileListItemSubtitle.text = expirationDate.text.toString(fileListItemSubtitle.context)
                }
            }
            // The menu button and the content share this handler. If onAction is null, clicks do
            // nothing.
            val onClick: (View) -> Unit = { onAction?.invoke(it, item) }
            fileListItemContextMenu.setOnClickListener(onClick)
            fileListItemContent.apply {
                setOnClickListener(onClick)
                // This runs after setOnClickListener, because that call makes the view clickable.
                // That way isSelectable has the final say.
                isClickable = item.isSelectable
            }
            onBind.invoke(item.fullPath)
        }
    }
}
