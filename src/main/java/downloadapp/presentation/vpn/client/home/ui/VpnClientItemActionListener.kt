package downloadapp.presentation.vpn.client.home.ui

import android.view.View
import downloadapp.presentation.vpn.client.home.model.VpnClientListItem

/**
 * What a tap on a row of the VPN client list does: the tapped view (edit, delete or the switch)
 * and its row.
 */
typealias VpnClientItemActionListener = (View, VpnClientListItem) -> Unit
