/*
 * Binds a header row. It gets the row's view binding once and keeps it in a view tag. It then sets
 * the title text and sets up the single button from the item. Button clicks go to the optional
 * callback together with the header item.
 */
package downloadapp.presentation.download.list.ui

import android.view.View
import downloadapp.presentation.download.list.model.DownloadHeaderItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.presentation.databinding.DownloadListHeaderItemBinding

class DownloadHeaderViewHolder(view: View) :
    ItemViewHolder<DownloadHeaderItem>(view) {

    override fun bind(
        item: DownloadHeaderItem,
        callback: ((View, DownloadHeaderItem) -> Unit)?
    ) {
        // A null containerView fails here with IllegalArgumentException and a message naming the
        // binding class, before any tag lookup.
        val view = requireNotNull(containerView) {
            "Trying to get ${DownloadListHeaderItemBinding::class.java} bindings for a null view"
        }
        // The binding is cached in the view tag so the view is only bound once
        val binding = view.getTag(R.id.view_binding) as? DownloadListHeaderItemBinding
            ?: (DownloadListHeaderItemBinding::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, view) as DownloadListHeaderItemBinding)
                .also { view.setTag(R.id.view_binding, it) }
        with(binding) {
            // The title is resolved against the holder's context rather than stored as plain text.
            downloadListHeaderText.text = item.title.toString(requireContext())

            downloadListHeaderButton.apply {
                isEnabled = item.isButtonEnabled
                setText(item.buttonText)
                setIconResource(item.buttonIcon)
                // The listener is set again on every bind, so a recycled row reports the item it
                // holds now. A null callback makes clicks do nothing.
                setOnClickListener {
                    callback?.invoke(it, item)
                }
            }
        }
    }
}
