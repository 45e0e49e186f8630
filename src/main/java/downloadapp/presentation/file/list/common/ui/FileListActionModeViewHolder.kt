/*
 * Keeps a support action mode in step with the view model's file list. Each list emission starts
 * the mode when the state becomes SELECTION and finishes it when the state leaves SELECTION. While
 * the mode runs, each emission also updates the selected count and the menu items. The callback
 * sends menu taps to the view model. When the mode is destroyed, including when the user closes
 * it, the callback turns selection off in the view model.
 */
package downloadapp.presentation.file.list.common.ui

import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.file.list.common.model.FileList
import downloadapp.presentation.file.list.common.viewmodel.FileListViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.ui.requireActivity

class FileListActionModeViewHolder(
    private val view: View,
    viewLifecycleOwner: LifecycleOwner,
    private val viewModel: FileListViewModel
) {
    /**
     * Null whenever no mode is running; this check stops a second mode from starting on each
     * selection emission.
     */
    private var actionMode: ActionMode? = null

    init {
        viewModel.fileList.observe(viewLifecycleOwner) { list ->
            val isSelectionMode = list.state == FileList.State.SELECTION
            if (actionMode == null && isSelectionMode) {
                val callback = SelectActionModeCallback(viewModel)
                actionMode = view.requireActivity.delegate.startSupportActionMode(callback)
            } else if (isSelectionMode.not()) {
                // finish() leads to onDestroyActionMode, which calls setSelectionEnabled(false,
                // null) again even though the list has already left selection.
                actionMode?.finish()
                actionMode = null
            }

            actionMode?.apply {
                val count = list.idsWithState.size
                title =
                    view.context.resources.getQuantityString(R.plurals.file_folder_item_count, count, count)
                // The action entry stays disabled while the selected count is 0.
                menu.findItem(R.id.action_select_action).isEnabled = count > 0

                val isSelectigAll = list.isAllConcernedByState()
                menu.findItem(R.id.action_select_all).isVisible = !isSelectigAll
                // Only one of the two entries is visible at a time, and onActionItemClicked sends
                // both to the same view model handler.
                menu.findItem(R.id.action_unselect_all).isVisible = isSelectigAll
            }
        }
    }

    class SelectActionModeCallback(val viewModel: FileListViewModel) : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.selection_menu, menu)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // Returning false means nothing is changed at prepare time; the observer updates the
            // menu instead.
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.action_select_all, R.id.action_unselect_all -> {
                    viewModel.onSelectAllButtonClicked()
                    true
                }
                R.id.action_select_action -> {
                    viewModel.onShowActionsOnSelection()
                    true
                }
                else -> false
            }
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // This also runs when the user dismisses the mode directly, and it brings the view
            // model out of selection.
            viewModel.setSelectionEnabled(false, null)
        }
    }
}
