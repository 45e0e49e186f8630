/*
 * Builds the flat row list for the VPN client home screen: a header item, then a section header
 * item, then one item per client in input order, each converted by VpnClientToItem.
 */
package downloadapp.presentation.vpn.client.home.mapper

import android.content.Context
import downloadapp.presentation.vpn.client.home.model.VpnClient
import downloadapp.presentation.vpn.client.home.model.VpnClientHeaderItem
import downloadapp.presentation.vpn.client.home.model.VpnClientListItem
import downloadapp.presentation.vpn.client.home.model.VpnClientSectionHeaderItem

class VpnClientListToUi(private val context: Context) :
    (List<VpnClient>) -> List<VpnClientListItem> {
    /**
     * Created once per instance, so every call reuses the same item mapper and its sub-mappers.
     */
    private val clientMapper: VpnClientToItem = VpnClientToItem(context)

    // Headers are only shown when there is at least one client
    override fun invoke(clients: List<VpnClient>): List<VpnClientListItem> =
        if (clients.isNotEmpty()) {
            // The spread operator turns the mapped clients into varargs after the two header rows,
            // so two clients yield four items.
            listOf(
                VpnClientHeaderItem(context),
                VpnClientSectionHeaderItem(context),
                *clients.map(clientMapper).toTypedArray()
            )
        } else {
            emptyList()
        }
}
