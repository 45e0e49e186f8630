/*
 * Binds one download file row. It fills the icon, title, progress badge, subtitle and action
 * button from a DownloadFileItem. It also wires both the action button wrapper and the row content
 * to the shared click listener, passing the clicked view so the caller can tell the two apart.
 */
package downloadapp.presentation.download.file.ui

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import downloadapp.presentation.download.file.model.DownloadFileItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.extension.resources.resolveColor
import fr.evlevel.lib.ui.core.extension.ui.textOrGone
import fr.evlevel.presentation.databinding.DownloadFileListItemBinding

class DownloadfileViewHolder(view: View) : ItemViewHolder<DownloadFileItem>(view) {
    override fun bind(item: DownloadFileItem, listener: ((View, DownloadFileItem) -> Unit)?) {
        // Fails with this message if the holder has no container view.
        val containerView = requireNotNull(containerView) {
            "Trying to get ${DownloadFileListItemBinding::class.java} bindings for a null view"
        }
        // The binding is cached on the view to avoid binding it again on each bind
        val binding = containerView.getTag(R.id.view_binding) as? DownloadFileListItemBinding
            ?: DownloadFileListItemBinding.bind(containerView).also {
                containerView.setTag(R.id.view_binding, it)
            }

        binding.downloadFileIcon.apply {
            setImageResource(item.icon)
        }

        binding.downloadFileTitle.apply {
            text = item.name
        }

        binding.downloadFileProgress.apply {
            // With no progress the text passed is null, and only in that case are the tint and
            // text color below skipped.
            textOrGone(item.progress?.text?.toString(requireContext()))

            item.progress?.let {
                backgroundTintList = ColorStateList.valueOf(requireContext().resolveColor(it.backgroundTintAttr))
            }
            item.progress?.let {
                setTextColor(requireContext().resolveColor(it.textColorAttr))
            }
        }

        val subtitle = item.info.toString(requireContext())
        binding.downloadFileSubtitle.text = subtitle

        binding.downloadFileActionButtonWrapper.apply {
            isVisible = item.actionButtonIcon != null
            // Passing the wrapper itself lets the list's click lambda match its id and route the
            // tap to the action-button handler.
            setOnClickListener { listener?.invoke(this@apply, item) }
        }

        item.actionButtonIcon?.let {
            binding.downloadFileActionButton.setImageResource(it)
        }

        binding.fileListItemContent.apply {
            setOnClickListener { listener?.invoke(this@apply, item) }
            // This is set after setOnClickListener, which makes a view clickable, so that disabled
            // rows stay non-clickable.
            isClickable = item.isEnabled
            // Disabled rows use the alpha from resources. The progress badge and action button are
            // not in the list below, so they keep full opacity.
            val alpha = if (item.isEnabled) 1f else ResourcesCompat.getFloat(containerView.resources, R.dimen.item_disabled_alpha)
            val views = arrayOf(
                binding.downloadFileIcon,
                binding.downloadFileTitle,
                binding.downloadFileSubtitle
            )
            views.forEach { it.alpha = alpha }
        }
    }
}
