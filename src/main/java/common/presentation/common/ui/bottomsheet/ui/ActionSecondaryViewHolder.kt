/*
 * Binds one action item into a recycled picker row. It takes the view binding cached in the row's
 * tag, then sets the icon, an optional icon tint, the text colour and the name from the item's
 * action. Row clicks are passed to the supplied callback together with the bound item.
 */
package common.presentation.common.ui.bottomsheet.ui

import android.content.res.ColorStateList
import android.view.View
import common.presentation.common.ui.bottomsheet.model.ActionPickerListItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.extension.resources.resolveColor
import fr.evlevel.presentation.databinding.ActionPickerItemBinding

internal class ActionSecondaryViewHolder(
    override val containerView: View
) : ItemViewHolder<ActionPickerListItem>(containerView) {
    override fun bind(
        data: ActionPickerListItem,
        onClick: ((View, ActionPickerListItem) -> Unit)?
    ) {
        val action = data.action
        // Reuse the binding cached on the view, creating it on first bind
        val binding = containerView.getTag(R.id.view_binding) as? ActionPickerItemBinding
            ?: ActionPickerItemBinding.bind(containerView).also {
                containerView.setTag(R.id.view_binding, it)
            }
        val actionListItemIcon = binding.actionListItemIcon
        actionListItemIcon.setImageResource(action.icon)
        // If iconTint is null, the chain yields null, which clears any tint left on this recycled
        // row by an earlier item.
        actionListItemIcon.imageTintList = action.iconTint
            ?.let { requireContext().resolveColor(it) }
            ?.let { ColorStateList.valueOf(it) }
        val textColor = requireContext().resolveColor(action.textTint)
        val actionListItemName = binding.actionListItemName
        actionListItemName.setTextColor(textColor)
        actionListItemName.setText(action.name)
        // The listener is replaced on every bind so a recycled row reports its current item. A
        // null onClick makes clicks do nothing.
        containerView.setOnClickListener {
            onClick?.invoke(it, data)
        }
    }
}
