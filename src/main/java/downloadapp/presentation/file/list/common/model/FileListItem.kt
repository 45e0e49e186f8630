package downloadapp.presentation.file.list.common.model

import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter

/**
 * File items to be shown for the related view types.
 *
 * @property viewType The current [ViewType] for the item response.
 *
 * @constructor create instance.
 */
abstract class FileListItem(
    override val viewType: ViewType,
) : ItemListAdapter.Item {

    /**
     * This is final and returns Unit, so no subclass can supply a partial-change payload.
     */
    final override fun changePayload(newItem: ItemListAdapter.Item) = Unit

    /**
     * Unless a subclass overrides this, any two items count as the same entry.
     */
    override fun <T : ItemListAdapter.Item> same(oldItem: T, newItem: T): Boolean {
        return true
    }

    enum class ViewType : FileListViewType {

        /**
         * List header response. Contains data for showing file display parameters.
         */
        SORT_HEADER,

        /**
         * List representation of a file.
         */
        FILE,

        /**
         * List representation of a file with a progression.
         */
        PROGRESS_FILE,

        /**
         * Representation of a grid folder.
         */
        GRID_FOLDER,

        /**
         * Grid representation of a file.
         */
        GRID_FILE,

        /**
         * Section separator in the grid.
         */
        GRID_SECTIONNER,

        /**
         * Grid representation of a file with a progression.
         */
        GRID_PROGRESS_FILE,
        ;

        /**
         * The view type id is the ordinal plus 10. For example, SORT_HEADER gives 10 and
         * GRID_PROGRESS_FILE gives 16.
         */
        override val offset: Int
            get() = 10
    }
}
