package common.presentation.boxlist.list.ui

import android.view.View
import androidx.core.view.isVisible
import common.presentation.boxlist.list.model.BoxItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.presentation.databinding.BoxListItemBinding

/**
 * ViewHolder for box list items
 */
class BoxViewHolder(view: View) : ItemViewHolder<Any>(view) {

    /**
     * Method that binds the content of Box to the parent view
     *
     * @param itemClickListener Lambda to call when a click on the view is performed
     */
    override fun bind(
        item: Any,
        itemClickListener: ((clickedView: View, item: Any) -> Unit)?,
    ) {
        // Any item other than BoxItem throws ClassCastException here.
        item as BoxItem
        // Reassigned on every bind so the lambda captures the current item.
        containerView.setOnClickListener { itemClickListener?.invoke(containerView, item) }

        // The binding is cached in the view tag and created by reflection on first use
        val binding = containerView.getTag(R.id.view_binding) as? BoxListItemBinding
            ?: (BoxListItemBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, containerView) as BoxListItemBinding)
                .also { containerView.setTag(R.id.view_binding, it) }

        with(binding) {
            val box = item.box
            boxListItemName.text = box.name
            boxListItemLocalIndicator.isVisible = box.isLocal

            boxListItemPicture.setImageResource(box.iconRes)
            // The listener is cleared when hidden so a recycled view never fires the previous
            // item's click.
            if (item.showSettingsButton) {
                boxListItemSettingsIcon.setOnClickListener { itemClickListener?.invoke(it, item) }
            } else {
                boxListItemSettingsIcon.setOnClickListener(null)
            }
            boxListItemSettingsIcon.isVisible = item.showSettingsButton

            // A null checked state shows as unchecked.
            boxListItemCheck.isChecked = item.checked ?: false
        }
    }
}
