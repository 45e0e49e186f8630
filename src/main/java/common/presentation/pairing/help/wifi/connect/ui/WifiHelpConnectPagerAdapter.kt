/*
 * Supplies the pages of the LCD help pager. Each ImageContainer item gets a PageViewHolder over a
 * freshly inflated menu_display_image layout, and the holder does all the binding.
 */
package common.presentation.pairing.help.wifi.connect.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import common.presentation.pairing.help.wifi.common.model.WifiHelpPageUi
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

internal class WifiHelpConnectPagerAdapter : ItemListAdapter<WifiHelpPageUi.ImageContainer>() {

    /**
     * Passing false to inflate keeps the new view detached from the parent, so the list can attach
     * it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PageViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.menu_display_image, parent, false)
        )
}
