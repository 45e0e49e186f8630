/*
 * Row for the VPN client entry of the More list, with a shield drawable and a localized title.
 */
package downloadapp.presentation.more.list.model

import android.content.Context
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.model.InfoWithTitleIconListItem

class VpnClientItem(context: Context) :
    InfoWithTitleIconListItem(R.drawable.ic_shield, context.getString(R.string.vpn_client)),
    MoreListItem
