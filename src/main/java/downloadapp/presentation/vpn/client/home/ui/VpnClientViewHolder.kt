/*
 * Fills one VPN client row from a VpnClientItem: a title, a status label with its own text colour
 * and tinted background, a type line with optional coloured details, and delete, edit and enable
 * controls. All of these controls report through the same onAction callback, passing the clicked
 * view and the item, so the receiver tells the actions apart by which view it receives.
 */
package downloadapp.presentation.vpn.client.home.ui

import android.view.View
import downloadapp.presentation.vpn.client.home.model.VpnClientItem
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.requireViewBinding
import fr.evlevel.lib.ui.core.extension.resources.resolveColor
import fr.evlevel.lib.ui.core.extension.resources.resolveColorStateList
import fr.evlevel.presentation.databinding.VpnClientItemBinding

class VpnClientViewHolder(view: View) : ItemViewHolder<VpnClientItem>(view) {

    override fun bind(item: VpnClientItem, onAction: ((View, VpnClientItem) -> Unit)?) {
        // Every view and listener below is set again on each bind, so a recycled row keeps nothing
        // from the item it showed before.
        val binding = requireViewBinding<VpnClientItemBinding>(containerView)

        binding.title.text = item.name.toString(requireContext())

        item.label.let { label ->
            binding.statusLabel.apply {
                text = label.text.toString(requireContext())
                setTextColor(requireContext().resolveColor(label.textColor))
                setBackgroundResource(label.background)
                backgroundTintList = requireContext().resolveColorStateList(label.backgroundColor)
            }
        }

        item.state.let { state ->
            binding.type.setText(state.type)
            val pingColor = requireContext().resolveColor(state.detailsColor)
            binding.detailsText.setTextColor(pingColor)
            binding.detailsText.text = state.details?.toString(requireContext())

            // With no details the whole details row is GONE rather than INVISIBLE, so it takes no
            // space; its text is still set, to null.
            val hasDetails = state.details != null
            binding.details.visibility = if (hasDetails) View.VISIBLE else View.GONE
        }

        val clickListener: (View) -> Unit = {
            onAction?.invoke(it, item)
        }

        binding.deleteButton.setOnClickListener(clickListener)
        binding.editButton.setOnClickListener(clickListener)

        binding.enableSwitch.apply {
            isChecked = item.ischecked
            // Only forward user-initiated toggles that differ from the item's state
            setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed && isChecked != item.ischecked) {
                    // The isPressed check also drops the change from the isChecked assignment
                    // above, which runs while the previous bind's listener is still attached.
                    clickListener(buttonView)
                }
            }
        }
    }
}
