/*
 * Renders the partition picker's configure row: bind casts the item to
 * PartitionPickerConfigureItem, reuses or creates the view binding, shows the mount text only when
 * unmounted partitions exist, and sends taps on the mount text and on the configure control to the
 * same listener with this item.
 */
package downloadapp.presentation.file.picker.partition.ui

import android.view.View
import downloadapp.presentation.file.picker.partition.model.PartitionPickerConfigureItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.presentation.databinding.PartitionPickerConfigureBinding

class PartitionConfigureViewHolder(override val containerView: View) : ItemViewHolder<Any>(containerView) {

    override fun bind(item: Any, onClickListener: ((View, Any) -> Unit)?) {
        // Throws ClassCastException for any other item, so the adapter must only map this holder
        // to configure items.
        val partitionConfigureItem = item as PartitionPickerConfigureItem
        val view = requireNotNull(containerView) {
            "Trying to get ${PartitionPickerConfigureBinding::class.java} bindings for a null view"
        }
        // Reuses the binding cached in the view tag, creating it reflectively the first time
        val binding = view.getTag(R.id.view_binding) as? PartitionPickerConfigureBinding
            ?: (PartitionPickerConfigureBinding::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, view) as PartitionPickerConfigureBinding)
                .also { view.setTag(R.id.view_binding, it) }
        binding.apply {
            val ctx = partitionPickerMount.context
            partitionPickerMount.apply {
                // The if both sets the text and yields the visibility; when hidden, text left over
                // from a recycled view stays in place but is not shown.
                visibility = if (partitionConfigureItem.unmountedPartitions != null) {
                    text = partitionConfigureItem.unmountedPartitions.toString(ctx)
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // Both controls send the same item; only the view argument tells the callback
                // which one was tapped.
                setOnClickListener { onClickListener?.invoke(it, partitionConfigureItem) }
            }

            partitionPickerConfigure.apply {
                setOnClickListener { onClickListener?.invoke(it, partitionConfigureItem) }
            }
        }
    }
}
