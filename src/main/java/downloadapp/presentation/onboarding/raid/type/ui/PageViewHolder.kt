/*
 * Fills a page row from a RaidTypePageUi. It casts the item, gets the row's view binding, then
 * sets the title, description and image from the resource ids.
 */
package downloadapp.presentation.onboarding.raid.type.ui

import android.view.View

import downloadapp.presentation.onboarding.raid.type.model.RaidTypePageUi

import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.presentation.databinding.RaidTypePageBinding

internal class PageViewHolder(view: View) : ItemViewHolder<Any>(view) {

    override fun bind(item: Any, listener: ((View, Any) -> Unit)?) {
        // The cast throws ClassCastException for any other item type and smart-casts item for the
        // lines below.
        item as RaidTypePageUi
        // A null containerView fails fast with IllegalArgumentException and this message.
        val view = requireNotNull(containerView) {
            "Trying to get ${RaidTypePageBinding::class.java} bindings for a null view"
        }
        // Reuse the binding cached in the view tag, creating and caching it on first bind
        val binding = view.getTag(R.id.view_binding) as? RaidTypePageBinding
            ?: (RaidTypePageBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, view) as RaidTypePageBinding)
                .also { view.setTag(R.id.view_binding, it) }
        binding.raidTypeTitle.setText(item.title)
        binding.raidTypeDescription.setText(item.description)
        binding.raidTypeImage.setImageResource(item.image)
    }
}
