/*
 * Keeps a RecyclerView's layout in line with an observed display mode, swapping between a linear
 * list and a column grid. Two spacing decorations are built lazily and attached once at
 * construction. The divider decoration is given the grid and header view types, and the grid
 * decoration is given the list and header view types. Each emitted mode then only replaces the
 * layout manager when the current one does not already match, and the grid's span lookup reads
 * view types from whatever adapter is set at lookup time.
 */
package downloadapp.presentation.file.list.common.ui

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import downloadapp.presentation.file.list.common.model.DisplayModeHolder
import downloadapp.presentation.file.list.common.model.FileDisplay
import downloadapp.presentation.file.list.common.model.FileListItem
import downloadapp.presentation.file.list.partition.model.DiskPartitionItem
import downloadapp.presentation.file.list.tv.list.model.TvRecordHeaderListItem

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.view.list.decorator.DividerItemDecorationSpacing
import fr.evlevel.lib.ui.core.view.list.decorator.GridItemDecorationSpacing

class DisplayModeHandler(
    private val context: Context,
    owner: LifecycleOwner,
    private val fileListView: RecyclerView,
    display: LiveData<out DisplayModeHolder>
) {

    /**
     * Created on first access during init. The !! throws if the divider drawable cannot be
     * resolved.
     */
    private val itemDecoration: DividerItemDecorationSpacing by lazy {
        DividerItemDecorationSpacing(
            context, intArrayOf(FileListItem.ViewType.SORT_HEADER.offsetOrdinal,
                FileListItem.ViewType.GRID_FILE.offsetOrdinal,
                FileListItem.ViewType.GRID_FOLDER.offsetOrdinal,
                FileListItem.ViewType.GRID_SECTIONNER.offsetOrdinal,
                FileListItem.ViewType.GRID_PROGRESS_FILE.offsetOrdinal,
                DiskPartitionItem.ViewType.PARTITION_HEADER.offsetOrdinal,
                TvRecordHeaderListItem.ViewType.TV_RECORD_HEADER.offsetOrdinal
            )
        ).apply {
            setDrawable(ContextCompat.getDrawable(context, R.drawable.list_divider)!!)
        }
    }

    /**
     * Read from resources, so the value can differ by device configuration. The same count feeds
     * both the grid decoration and the GridLayoutManager, which keeps spacing and spans in step.
     */
    val gridColumnCount: Int by lazy {
        context.resources.getInteger(R.integer.grid_column_count)
    }
    private val gridItemDecoration: GridItemDecorationSpacing by lazy {
        // toInt() truncates, so a dimension of 12.6 px becomes 12.
        val verticalSpacing = context.resources.getDimension(R.dimen.grid_item_spacing).toInt()
        GridItemDecorationSpacing(
            gridColumnCount,
            verticalSpacing,
            intArrayOf(FileListItem.ViewType.SORT_HEADER.offsetOrdinal,
                FileListItem.ViewType.GRID_SECTIONNER.offsetOrdinal,
                FileListItem.ViewType.FILE.offsetOrdinal,
                FileListItem.ViewType.PROGRESS_FILE.offsetOrdinal,
                DiskPartitionItem.ViewType.PARTITION_HEADER.offsetOrdinal,
                TvRecordHeaderListItem.ViewType.TV_RECORD_HEADER.offsetOrdinal
            )
        )
    }

    /**
     * Both decorations stay attached whatever the mode is. Observing starts after they are added,
     * so the first mode delivered already finds them in place.
     */
    init {
        fileListView.addItemDecoration(itemDecoration)
        fileListView.addItemDecoration(gridItemDecoration)

        display.observe(owner, ::onDisplay)
    }

    private fun onDisplay(displayModeHolder: DisplayModeHolder) {
        when (displayModeHolder.displayMode) {
            FileDisplay.Mode.LIST -> {
                // GridLayoutManager is a subclass of LinearLayoutManager, so the first test alone
                // would let a grid manager stay in list mode. The second test forces the swap.
                if (fileListView.layoutManager !is LinearLayoutManager || fileListView.layoutManager is GridLayoutManager) {
                    fileListView.layoutManager = LinearLayoutManager(fileListView.context)
                }
            }
            FileDisplay.Mode.GRID -> {
                // Leaving an existing grid manager in place means repeated GRID emissions do not
                // recreate it.
                if (fileListView.layoutManager !is GridLayoutManager) {
                    fileListView.layoutManager = GridLayoutManager(fileListView.context, gridColumnCount).apply {
                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            // If no adapter is set, the view type is null and the else branch
                            // gives full width. With 3 columns, a grid file takes 1 of 3 spans and
                            // a header takes all 3.
                            override fun getSpanSize(position: Int): Int {
                                // Grid cells take one column, any other row spans the full width
                                return when (fileListView.adapter?.getItemViewType(position)) {
                                    FileListItem.ViewType.GRID_FOLDER.offsetOrdinal,
                                    FileListItem.ViewType.GRID_FILE.offsetOrdinal,
                                    FileListItem.ViewType.GRID_PROGRESS_FILE.offsetOrdinal -> 1 // One column
                                    else -> gridColumnCount
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
