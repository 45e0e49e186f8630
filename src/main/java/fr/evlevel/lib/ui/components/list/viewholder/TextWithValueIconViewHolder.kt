/*
 * Binds an InfoWithIconListItem into a clickable row with a title, a value that can carry a
 * trailing icon, and a navigation arrow. Unlike its sibling holders, it looks up its binding on
 * every bind, reusing one cached in the view tag. The icon is applied only for a positive resource
 * id, and a level-list icon is switched to the item's level.
 */
package fr.evlevel.lib.ui.components.list.viewholder

import android.graphics.drawable.LevelListDrawable
import android.view.View
import androidx.core.content.ContextCompat
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.databinding.ListItemSingleTextIconClickableBinding
import fr.evlevel.lib.ui.components.list.model.InfoWithIconListItem

class TextWithValueIconViewHolder(view: View) : ItemViewHolder<Any>(view) {
    override fun bind(item: Any, onClickListener: ((view: View, item: Any) -> Unit)?) {
        item as InfoWithIconListItem
        val containerView = requireNotNull(containerView) {
            "Trying to get ${ListItemSingleTextIconClickableBinding::class.java} bindings for a null view"
        }
        // The binding is cached in the view tag so it is only created once per view
        val binding = containerView.getTag(R.id.view_binding) as? ListItemSingleTextIconClickableBinding
            ?: ListItemSingleTextIconClickableBinding.bind(containerView)
                .also { containerView.setTag(R.id.view_binding, it) }

        val title = item.title
        binding.listItemTextTitle.text = title

        with(binding.listItemTextValue) {
            val icon = item.icon
            val iconLevel = item.iconLevel

            // A zero or negative id skips the drawable update entirely.
            if (icon > 0) {
                val drawable = ContextCompat.getDrawable(context, icon)
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)

                // A negative iconLevel keeps the drawable's current level; for example, iconLevel
                // 2 selects the level-list entry whose range covers 2.
                if (drawable is LevelListDrawable && iconLevel >= 0)
                    drawable.level = iconLevel
            }

            text = item.value
        }

        // GONE rather than INVISIBLE, so the arrow takes no space when navigation is off.
        binding.listItemNavigateIcon.visibility = if (item.canNavigate) View.VISIBLE else View.GONE

        // Set on every bind so the lambda captures the current item; with a null onClickListener,
        // clicks still reach this handler and do nothing.
        containerView.setOnClickListener { onClickListener?.invoke(it, item) }
    }
}
