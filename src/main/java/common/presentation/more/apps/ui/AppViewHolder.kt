/*
 * Fills one more-apps row from a MoreAppsListItem: icon, name, description and an action button
 * whose text, style and click callback come from the item. The view binding is created once per
 * view and reused when the holder is bound again.
 */
package common.presentation.more.apps.ui

import android.view.View
import common.presentation.more.apps.model.MoreAppsListItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.presentation.databinding.AppListItemBinding

class AppViewHolder(itemView: View) : ItemViewHolder<MoreAppsListItem>(itemView) {

    override fun bind(item: MoreAppsListItem, action: ((View, MoreAppsListItem) -> Unit)?) {
        // A null containerView fails here, before any field is set.
        val view = containerView
            ?: throw IllegalArgumentException("Trying to get ${AppListItemBinding::class.java} bindings for a null view")
        // Binding is cached in the view tag to avoid binding the same view twice
        val viewBinding = view.getTag(R.id.view_binding) as? AppListItemBinding
            ?: (AppListItemBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, view) as AppListItemBinding)
                .also { view.setTag(R.id.view_binding, it) }
        viewBinding.apply {
            appIcon.setImageResource(item.icon)
            appName.setText(item.name)
            appDescription.setText(item.description)
            // Text and style come from the item's button model, so rows can show different
            // buttons.
            with(item.button) {
                appButton.setText(text)
                appButton.setButtonStyle(styleAttr)
                // Only the button reacts to clicks, and nothing happens when action is null;
                // setting the listener replaces the one left by an earlier item on this recycled
                // view.
                appButton.setOnClickListener { action?.invoke(it, item) }
            }
        }
    }
}
