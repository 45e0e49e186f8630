package common.presentation.pairing.help.wifi.connect.ui

import android.view.View
import common.presentation.pairing.help.wifi.common.model.WifiHelpPageUi
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.core.binding.getBinding
import fr.evlevel.presentation.databinding.MenuDisplayImageBinding

internal class PageViewHolder(view: View) : ItemViewHolder<WifiHelpPageUi.ImageContainer>(view) {

    override fun bind(item: WifiHelpPageUi.ImageContainer, onItemClick: ((View, WifiHelpPageUi.ImageContainer) -> Unit)?) {
        // Throws ClassCastException if the adapter is given any item other than an ImageContainer.
        item as WifiHelpPageUi.ImageContainer

        val binding = containerView.getBinding<MenuDisplayImageBinding>()

        item.setImage(binding.menuDisplayImage)
    }
}
