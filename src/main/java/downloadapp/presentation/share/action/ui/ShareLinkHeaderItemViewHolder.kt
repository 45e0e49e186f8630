/*
 * Shows a link's URL in the picker header. The row's view binding is created once and cached in
 * the view's tag, so recycled views skip rebinding.
 */
package downloadapp.presentation.share.action.ui

import android.view.View

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.presentation.databinding.ShareLinkActionHeaderItemBinding

class ShareLinkHeaderItemViewHolder(view: View) : ItemViewHolder<ShareLinkPickerHeaderListItem>(
    view
) {
    val binding: ShareLinkActionHeaderItemBinding

    init {
        // Construction fails with IllegalArgumentException, naming the binding class, if the
        // holder has no container view.
        val rootView = requireNotNull(containerView) {
            "Trying to get ${ShareLinkActionHeaderItemBinding::class.java} bindings for a null view"
        }
        // Reuse the binding cached in the view tag, otherwise bind the view and cache it
        binding = rootView.getTag(R.id.view_binding) as? ShareLinkActionHeaderItemBinding
            ?: ShareLinkActionHeaderItemBinding.bind(rootView).also {
                rootView.setTag(R.id.view_binding, it)
            }
    }

    /**
     * Runs on each rebind and only rewrites the header text through the cached binding.
     */
    override fun bind(item: ShareLinkPickerHeaderListItem, actionListener: ((View, ShareLinkPickerHeaderListItem) -> Unit)?) {
        binding.shareLinkActionHeaderUrl.text = item.text
    }
}
