/*
 * Sealed, so every implementer lives in this module and package.
 */
package downloadapp.presentation.file.list.operation.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

sealed interface PartitionListItem : ItemListAdapter.Item
