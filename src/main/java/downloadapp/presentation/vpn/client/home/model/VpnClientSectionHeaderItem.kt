/*
 * Section header row whose id is its title's string resource id, with the title text resolved from
 * that resource through the given Context.
 */
package downloadapp.presentation.vpn.client.home.model

import android.content.Context
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.model.SectionHeaderListItem

class VpnClientSectionHeaderItem(
    context: Context
) : SectionHeaderListItem(id = R.string.vpn_client_list_section_header, title = context.getString(R.string.vpn_client_list_section_header)), VpnClientListItem
