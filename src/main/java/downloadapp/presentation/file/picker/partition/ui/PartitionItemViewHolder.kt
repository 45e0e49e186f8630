/*
 * Binds one partition row: the icon, the name (hidden when absent) and the eject, configure and
 * select controls, whose visibility follows the item's flags. Every control reports to the same
 * onClickListener with the item, so the caller tells actions apart by the view it receives. The
 * checkbox reports only user presses, and the row reports only when the item is selectable.
 */
package downloadapp.presentation.file.picker.partition.ui

import android.util.TypedValue
import android.view.View
import downloadapp.presentation.file.picker.partition.model.PartitionPickerPartitionItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.extension.ui.textOrGone
import fr.evlevel.presentation.databinding.PartitionPickerPartitionBinding

class PartitionItemViewHolder(override val containerView: View) : ItemViewHolder<Any>(containerView) {
    override fun bind(item: Any, onClickListener: ((View, Any) -> Unit)?) {
        val partitionItem = item as PartitionPickerPartitionItem
        val view = requireNotNull(containerView) {
            "Trying to get ${PartitionPickerPartitionBinding::class.java} bindings for a null view"
        }
        // Reuses the binding cached in the view tag, creating it reflectively the first time
        val binding = view.getTag(R.id.view_binding) as? PartitionPickerPartitionBinding
            ?: (PartitionPickerPartitionBinding::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, view) as PartitionPickerPartitionBinding)
                .also { view.setTag(R.id.view_binding, it) }
        binding.apply {
            partitionIcon.setImageResource(partitionItem.iconRes)
            partitionName.textOrGone(partitionItem.name)
            partitionEject.apply {
                visibility = if (partitionItem.canEject) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                setOnClickListener { onClickListener?.invoke(it, partitionItem) }
            }

            partitionConfigure.apply {
                visibility = if (partitionItem.showConfigure) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                setOnClickListener { onClickListener?.invoke(it, partitionItem) }
            }

            partitionSelect.apply {
                visibility = if (partitionItem.showCheckBox) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // This runs while the previous bind's checked-change listener is still installed;
                // that listener's isPressed check keeps it from reporting the stale item.
                isChecked = partitionItem.isChecked
                // isPressed filters out changes made in code, such as the isChecked assignment, so
                // only a user touch reaches the listener.
                onCheckedChangeListener = { compoundButton, checked ->
                    if (compoundButton.isPressed) {
                        onClickListener?.invoke(compoundButton, partitionItem)
                    }
                }
            }

            // this.partitionItem is the binding's row view; inside the lambda, partitionItem
            // refers to the local item.
            this.partitionItem.apply {
                setOnClickListener {
                    // The background changes only on a tap, so a recycled row keeps the background
                    // from its last tap until it is tapped again; a tap on a non-selectable row is
                    // not reported.
                    if (partitionItem.isSelectable) {
                        val typedValue = TypedValue()
                        // Resolves the theme's selectableItemBackground attribute; resolveRefs
                        // true follows references so that resourceId holds a drawable id.
                        requireContext().theme.resolveAttribute(
                            R.attr.selectableItemBackground,
                            typedValue,
                            true
                        )
                        it.setBackgroundResource(typedValue.resourceId)
                        onClickListener?.invoke(it, partitionItem)
                    } else {
                        it.setBackgroundResource(R.color.transparent)
                    }
                }
            }
        }
    }
}
