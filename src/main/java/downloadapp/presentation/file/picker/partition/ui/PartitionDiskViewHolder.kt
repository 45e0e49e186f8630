/*
 * Binds a disk header row in the partition picker: the item is cast to PartitionPickerDiskItem,
 * the view binding is reused from the view tag or created once through the generated static bind
 * method, and the disk name is written into the row's text view.
 */
package downloadapp.presentation.file.picker.partition.ui

import android.view.View
import downloadapp.presentation.file.picker.partition.model.PartitionPickerDiskItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.presentation.databinding.PartitionPickerDiskBinding

class PartitionDiskViewHolder(override val containerView: View) : ItemViewHolder<Any>(containerView) {

    override fun bind(item: Any, onClickListener: ((View, Any) -> Unit)?) {
        val partitionDiskItem = item as PartitionPickerDiskItem
        val view = requireNotNull(containerView) {
            "Trying to get ${PartitionPickerDiskBinding::class.java} bindings for a null view"
        }
        // Reuses the binding cached in the view tag, creating it reflectively the first time
        val binding = view.getTag(R.id.view_binding) as? PartitionPickerDiskBinding
            ?: (PartitionPickerDiskBinding::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, view) as PartitionPickerDiskBinding)
                .also { view.setTag(R.id.view_binding, it) }
        binding.apply {
            partitionPickerDisk.apply {
                text = partitionDiskItem.name
            }
        }
    }

}
