/*
 * Common type for every row in the share-link home list, header included.
 */
package downloadapp.presentation.share.home.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

interface ShareLinkListItem : ItemListAdapter.Item
