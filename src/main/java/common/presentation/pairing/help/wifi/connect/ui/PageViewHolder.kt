/*
 * Binds one image entry of the help pager. The holder takes the menu image binding from its view
 * and lets the ImageContainer put its own image into that image view. The click callback it
 * receives plays no part in binding.
 */
package common.presentation.pairing.help.wifi.connect.ui

import android.view.View
import common.presentation.pairing.help.wifi.common.model.WifiHelpPageUi
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder
import fr.evlevel.lib.ui.core.binding.getBinding
import fr.evlevel.presentation.databinding.MenuDisplayImageBinding

internal class PageViewHolder(view: View) : ItemViewHolder<WifiHelpPageUi.ImageContainer>(view) {

    override fun bind(item: WifiHelpPageUi.ImageContainer, onItemClick: ((View, WifiHelpPageUi.ImageContainer) -> Unit)?) {
        val binding = containerView.getBinding<MenuDisplayImageBinding>()

        item.setImage(binding.menuDisplayImage)
    }
}
