/*
 * Sealed marker type that lets header, section header and client rows share one adapter list.
 */
package downloadapp.presentation.vpn.client.home.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

sealed interface VpnClientListItem : ItemListAdapter.Item
