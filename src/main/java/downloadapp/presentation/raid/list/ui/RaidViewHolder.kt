/*
 * Fills one raid row from a RaidItem: name, disk count, size, type, and status and sync texts
 * whose colors are resolved through the view's context. Clicks on both the stop and details
 * buttons go to the same optional callback with the item.
 */
package downloadapp.presentation.raid.list.ui

import android.view.View
import downloadapp.presentation.raid.list.model.RaidItem
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.extension.resources.resolveColor
import fr.evlevel.presentation.databinding.RaidListItemBinding
import android.content.res.ColorStateList

class RaidViewHolder(view: View) : ItemViewHolder<Any>(view) {
    override fun bind(item: Any, clickAction: ((v: View, item: Any) -> Unit)?) {
        // Throws ClassCastException for anything but a RaidItem; after this line, item is
        // smart-cast for the rest of the method.
        item as RaidItem

        val viewBinding = containerView.viewBinding<RaidListItemBinding>()
        with(viewBinding) {
            raidName.text = item.name
            raidDiskCount.text = item.diskCount

            item.status.also {
                raidStatus.setText(it.text)
                // The status color is applied as a tint, so the view keeps its own background.
                raidStatus.backgroundTintList = ColorStateList.valueOf(requireContext().resolveColor(it.backgroundColor))
                raidStatus.setTextColor(requireContext().resolveColor(it.textColor))
            }
            raidSize.text = item.size.toString(requireContext())
            raidType.setText(item.type)

            item.syncStatus.also {
                raidSyncStatus.text = it.text.toString(requireContext())
                raidSyncStatus.setTextColor(requireContext().resolveColor(it.textColor))
            }

            item.stopButton.also {
                raidStopButton.setText(it.text)
                raidStopButton.setIconResource(it.icon)
                // Both buttons share one callback, so the receiver must tell them apart by v; a
                // null callback makes clicks do nothing.
                raidStopButton.setOnClickListener { v ->
                    clickAction?.invoke(v, item)
                }
            }

            raidDetailsButton.setOnClickListener {
                clickAction?.invoke(it, item)
            }
        }
    }
}
