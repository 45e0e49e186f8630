/*
 * Binds one header item to the warning banner row, showing the item's text and passing taps on
 * that text to the click callback supplied by the adapter.
 */
package downloadapp.presentation.file.list.tv.list.ui

import android.view.View
import downloadapp.presentation.file.list.tv.list.model.TvRecordHeaderListItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.presentation.databinding.FileTvRecordWarningItemBinding

class FileTvRecordBannerViewHolder(
    override val containerView: View,
) : ItemViewHolder<Any>(containerView) {

    override fun bind(
        item: Any,
        onClick: ((View, Any) -> Unit)?,
    ) {
        // Smart-casts item for the rest of the method; an item of any other type throws
        // ClassCastException here.
        item as TvRecordHeaderListItem
        // The binding is cached in the view's tag so the view is only bound once
        val binding =
            containerView.getTag(R.id.view_binding) as? FileTvRecordWarningItemBinding
                ?: (FileTvRecordWarningItemBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, containerView) as FileTvRecordWarningItemBinding)
                    .also { containerView.setTag(R.id.view_binding, it) }
        with(binding) {
            val context = containerView.context
            // The item's text needs the row's context to become a string.
            fileTvRecordWarningText.text = item.text.toString(context)
            // The listener is replaced on every bind, so a recycled row reports its current item;
            // with no callback the tap does nothing.
            fileTvRecordWarningText.setOnClickListener {
                onClick?.invoke(it, item)
            }
        }
    }
}
