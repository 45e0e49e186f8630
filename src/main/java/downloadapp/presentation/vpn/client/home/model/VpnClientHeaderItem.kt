/*
 * Top header row of the client list: a localized message and the VPN client image, typed so it
 * fits the same list as the client rows.
 */
package downloadapp.presentation.vpn.client.home.model

import android.content.Context
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.model.HeaderListItem

class VpnClientHeaderItem(
    context: Context
) : HeaderListItem(
    context.getText(R.string.vpn_client_list_header_message),
    R.drawable.img_vpn_client
), VpnClientListItem
