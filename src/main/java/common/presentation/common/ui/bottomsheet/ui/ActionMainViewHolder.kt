/*
 * Binds one action row of the picker list to a shared row layout, both for plain main actions and
 * for "more" actions that carry a checked state. bind gets the row's view binding, which is cached
 * on the view, then sets the icon and its tint, the label and its color, the outline stroke color
 * and the click listener, all from the item's action. Main and More differ only in type, and the
 * adapter uses that type to pick between them.
 */
package common.presentation.common.ui.bottomsheet.ui

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import common.presentation.common.ui.bottomsheet.model.ActionPickerListItem
import common.presentation.common.ui.bottomsheet.model.ActionPickerListItemMore
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.extension.resources.resolveColor
import fr.evlevel.presentation.databinding.ActionPickerItemMainBinding

abstract class ActionMainViewHolder(view: View) : ItemViewHolder<ActionPickerListItem>(view) {

    abstract override val containerView: View

    class Main(override val containerView: View) : ActionMainViewHolder(containerView)
    class More(override val containerView: View) : ActionMainViewHolder(containerView)

    final override fun bind(item: ActionPickerListItem, onClick: ((View, ActionPickerListItem) -> Unit)?) {
        val action = item.action
        val view: View? = containerView
        /**
         * Fails early with a message naming the binding class rather than later inside the bind
         * call.
         */
        requireNotNull(view) {
            "Trying to get ${ActionPickerItemMainBinding::class.java} bindings for a null view"
        }
        // The binding is cached in the view tag so it is only created once per view
        val binding = view.getTag(R.id.view_binding) as? ActionPickerItemMainBinding
            ?: (ActionPickerItemMainBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, view) as ActionPickerItemMainBinding)
                .also { view.setTag(R.id.view_binding, it) }
        with(binding) {
            actionMainItemImage.apply {
                setImageResource(action.icon)
                val iconTint = action.iconTint
                if (iconTint != null) {
                    // The tint is resolved through the view's context, and a null iconTint leaves
                    // the icon untinted.
                    imageTintList = ColorStateList.valueOf(requireContext().resolveColor(iconTint))
                } else {
                    // Clearing the tint matters because a recycled view may still hold the tint of
                    // the action it showed before.
                    imageTintList = null
                }
                // Only More items hold a checked state, and the adapter gives them their own view
                // type, so a Main view never shows a checked state left over from an earlier item.
                if (item is ActionPickerListItemMore) {
                    isChecked = item.isChecked
                }
            }

            actionMainItemText.apply {
                setTextColor(requireContext().resolveColor(action.textTint))
                setText(action.name)
            }

            // The stroke is set only when the background is a LayerDrawable with a
            // GradientDrawable in the outline layer; otherwise the chain stops quietly and no
            // outline color is applied.
            val shapeColor = requireContext().resolveColor(action.shapeTint)
            ((actionMainItemImage.background as? LayerDrawable)
                ?.findDrawableByLayerId(R.id.action_main_outline_line) as? GradientDrawable)
                ?.setStroke(
                    actionMainItemImage.resources.getDimensionPixelSize(R.dimen.action_main_outlined_stroke_width),
                    shapeColor
                )

            containerView.apply {
                // The listener passes the clicked view and this item, and with a null onClick a
                // tap does nothing.
                setOnClickListener { onClick?.invoke(it, item) }
            }
        }
    }
}
