/*
 * Shows one storage partition as a list row. The row's view binding is created by calling the
 * generated bind method through reflection, and it is created only once because it is then kept in
 * the view's tag. After that the icon, the icon's spoken description and the title are filled in
 * from the item.
 */
package downloadapp.presentation.file.list.operation.ui

import android.view.View

import downloadapp.presentation.file.list.operation.model.PartitionItem

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.presentation.databinding.StorageListItemBinding

class StorageViewHolder(view: View) : ItemViewHolder<PartitionItem>(view) {

    override fun bind(item: PartitionItem, onItemClick: ((View, PartitionItem) -> Unit)?) {
        // Throws IllegalArgumentException when the holder has no container view.
        val view = requireNotNull(containerView) {
            "Trying to get ${StorageListItemBinding::class.java} bindings for a null view"
        }
        // The binding is kept in the view tag so it is only created once per view
        val binding = view.getTag(R.id.view_binding) as? StorageListItemBinding
            ?: (StorageListItemBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, view) as StorageListItemBinding)
                .also { view.setTag(R.id.view_binding, it) }

        binding.apply {
            storageListItemIcon.setImageResource(item.icon)
            storageListItemIcon.contentDescription = storageListItemIcon.context.getString(item.iconDescription)
            fileListItemTitle.text = item.name
        }

        // The listener is replaced on every bind, so a recycled row reports the item it shows now;
        // a null callback turns the click into a no-op.
        view.setOnClickListener {
            onItemClick?.invoke(it, item)
        }
    }

}
