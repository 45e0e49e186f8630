/*
 * List row for one VPN client, with display-ready name, label and state texts, colors and
 * drawables, plus a checked flag.
 */
package downloadapp.presentation.vpn.client.home.model

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter
import fr.evlevel.lib.ui.components.list.model.CustomListItem
import fr.evlevel.lib.ui.core.model.ParametricStringUi

data class VpnClientItem(
    val id: String,
    val name: ParametricStringUi,
    val label: LabelUi,
    val state: StateUi,
    val ischecked: Boolean
) : CustomListItem(), VpnClientListItem {
    data class LabelUi(
        val text: ParametricStringUi,
        @ColorInt
        val textColor: Int,
        @DrawableRes
        val background: Int,
        @ColorInt
        val backgroundColor: Int
    )

    data class StateUi(
        val type: Int,
        val details: ParametricStringUi?,
        @ColorInt
        val detailsColor: Int
    )

    /**
     * Rows are matched by id alone, so a row whose name, state or checked flag changed is still
     * the same item. Both casts throw if either item is not a VpnClientItem.
     */
    override fun <T : ItemListAdapter.Item> same(item: T, other: T): Boolean =
        (item as VpnClientItem).id == (other as VpnClientItem).id
}
