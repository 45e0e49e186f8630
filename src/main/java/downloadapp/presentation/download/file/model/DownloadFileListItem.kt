/*
 * Sealed marker for every row type in the download file list; its implementations must be in this
 * package and module.
 */
package downloadapp.presentation.download.file.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

sealed interface DownloadFileListItem : ItemListAdapter.Item
