/*
 * Fills one row of the RAID member list from a RaidMemberItem. It writes the name, model, size and
 * slot texts, then draws a stroke around the disk image in the item's status color. The stroke
 * width comes from a dimension resource.
 */
package downloadapp.presentation.raid.details.ui

import android.graphics.drawable.GradientDrawable
import android.view.View
import downloadapp.presentation.raid.details.model.RaidMemberItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.extension.resources.resolveColor
import fr.evlevel.presentation.databinding.RaidMemberItemBinding

class RaidMemberViewHolder(view: View) : ItemViewHolder<Any>(view) {

    private val binding: RaidMemberItemBinding by viewBinding()

    override fun bind(item: Any, listener: ((View, Any) -> Unit)?) {
        // The cast throws if the adapter hands over any other type. The listener parameter is
        // ignored, so rows do not react to clicks here.
        item as RaidMemberItem

        binding.raidDiskItemName.text = item.name

        binding.raidDiskItemSize.text = item.size.toString(requireContext())

        binding.raidDiskItemModel.text = item.model

        binding.raidDiskItemSlot.text = item.slot.toString(requireContext())


        // mutate() keeps the stroke change from leaking into other views that share this drawable.
        // If the background is not a GradientDrawable, the cast yields null and no stroke is
        // drawn.
        val background = binding.raidDiskItemImage.background.mutate() as? GradientDrawable

        val backgroundStrokeColor = requireContext().resolveColor(item.statusColor)
        // The stroke width is read in whole pixels from a dimension resource, so it scales with
        // screen density.
        val backgroundStrokeSize = binding.raidDiskItemImage.resources.getDimensionPixelSize(
            R.dimen.raid_detail_membre_stroke
        )
        background?.setStroke(backgroundStrokeSize, backgroundStrokeColor)
    }
}
