/*
 * Creates the file list's view holders, one holder class and layout for each
 * FileListItem.ViewType. The click and long-click listeners go to the base ItemListAdapter. The
 * onImage callback and the contextual-action flag are passed only to the holders that take them.
 */
package downloadapp.presentation.file.list.common.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import downloadapp.presentation.file.list.common.model.FileListItem
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter
import fr.evlevel.lib.ui.components.list.viewholder.ItemViewHolder

class FileListAdapter(
    itemClickListener: (View, FileListItem) -> Unit,
    itemLongClickListener: (View, FileListItem) -> Boolean,
    val onImage: (View, FileListItem) -> Unit,
    val isContextualActionEnabled: Boolean
) : ItemListAdapter<FileListItem>(
    itemClickListener,
    itemLongClickListener
) {

    /**
     * The returned type is the enum's offset ordinal, which onCreateViewHolder turns back into an
     * enum value.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType.offsetOrdinal

    /**
     * For example, viewType 12 gives values()[2]. Any viewType below 10 or past the last ordinal
     * throws an index exception.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        // View types are offset by 10 from the enum ordinals
        return when (FileListItem.ViewType.values()[viewType - 10]) {
            FileListItem.ViewType.FILE -> FileViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.file_list_item, parent, false),
                onImage,
                isContextualActionEnabled
            )
            // The folder grid holder gets no onImage callback, so folder cells never load images
            // through it.
            FileListItem.ViewType.GRID_FOLDER -> FolderGridViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.folder_grid_item, parent, false),
                isContextualActionEnabled
            )
            FileListItem.ViewType.GRID_FILE -> FileGridViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.file_grid_item, parent, false),
                onImage,
                isContextualActionEnabled
            )
            FileListItem.ViewType.GRID_SECTIONNER -> {
                // Section breaks use an empty View with no inflated layout.
                GridSectionnerViewHolder(View(parent.context))
            }
            FileListItem.ViewType.PROGRESS_FILE -> ProgressFileViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.progress_file_list_item, parent, false),
                onImage,
                isContextualActionEnabled
            )
            FileListItem.ViewType.GRID_PROGRESS_FILE -> ProgressFileGridViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.progress_file_grid_item, parent, false),
                onImage,
                isContextualActionEnabled
            )
            // The sort header gets neither onImage nor the contextual-action flag.
            FileListItem.ViewType.SORT_HEADER -> SortHeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.file_list_sort_header, parent, false)
            )
        }
    }
}
