/*
 * Binds one network row in a list: the generic list item is cast to MyNetworksItem, its icon and
 * name resources fill the row, and only the change button forwards taps to the list's click
 * callback.
 */
package downloadapp.presentation.more.list.ui

import android.view.View
import downloadapp.presentation.more.list.model.MyNetworksItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.model.CustomListItem
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.presentation.databinding.MoreItemBinding

class NetworkViewHolder(override val containerView: View) : ItemViewHolder<CustomListItem>(containerView) {
    override fun bind(data: CustomListItem, onClick: ((View, CustomListItem) -> Unit)?) {
        data as MyNetworksItem
        // The binding is cached in the view's tag so it is only created once
        val binding = containerView.getTag(R.id.view_binding) as? MoreItemBinding
            ?: MoreItemBinding.bind(containerView).also { containerView.setTag(R.id.view_binding, it) }
        with(binding) {
            networkPicture.setImageResource(data.icon)
            networkName.setText(data.name)
            // The callback receives the whole row view, not the button, and a null onClick makes
            // taps do nothing.
            networkChangeButton.setOnClickListener { onClick?.invoke(containerView, data) }
        }
    }
}
