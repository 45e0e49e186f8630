/*
 * Wires the file-list layout of a file-operation screen to its view model. Adapter clicks and
 * image requests go to the model, and each FileList the model's LiveData emits is mapped to row
 * items and an empty state. That mapping decides whether the list or the empty view is visible.
 * The same LiveData is also handed to a DisplayModeHandler. The binding is fetched through
 * ViewBindingDelegate on each access and is cached in the container view's tag.
 */
package downloadapp.presentation.file.list.operation.ui

import android.view.View
import androidx.core.view.isGone
import androidx.lifecycle.LifecycleOwner
import common.presentation.common.ui.image.ImageTarget
import downloadapp.presentation.file.list.common.mapper.FileListToListUi
import downloadapp.presentation.file.list.common.model.FileDisplaySettingsItem
import downloadapp.presentation.file.list.common.model.FileItem
import downloadapp.presentation.file.list.common.model.FileItemWithIcon
import downloadapp.presentation.file.list.common.model.FileList
import downloadapp.presentation.file.list.common.ui.DisplayModeHandler
import downloadapp.presentation.file.list.common.ui.FileListAdapter
import downloadapp.presentation.file.list.operation.viewmodel.FileOperationFileListViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.extension.ui.setChangeAnimationsEnabled
import fr.evlevel.lib.ui.core.extension.ui.textOrGone
import fr.evlevel.presentation.databinding.FileListFragmentBinding

class FileOperationFileListViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    model: FileOperationFileListViewModel,
) : LayoutContainer {
    private val binding: FileListFragmentBinding by ViewBindingDelegate
    private val fileAdapter = FileListAdapter(
        itemClickListener = { view, item ->
            when (item) {
                is FileDisplaySettingsItem -> {
                    // Settings rows hold more than one clickable view: only the fileListSort view
                    // opens sorting, and a click on any other view of that row toggles the display
                    // mode.
                    when (view.id) {
                        R.id.fileListSort -> model.showSort()
                        else -> model.toggleDisplayMode()
                    }
                }
                is FileItem -> model.onFileItemClick(item.id)
            }
        },
        itemLongClickListener = { _, _ -> false },
        onImage = { view, item ->
            if (view is ImageTarget && item is FileItemWithIcon) {
                // The id is read now, while the row is being bound. The request itself runs later
                // on the view's message queue, not inside the adapter callback.
                val id = item.id
                view.post { model.onImageRequested(id, view, owner) }
            }
        },
        isContextualActionEnabled = false,
    )

    init {
        binding.run {
            fileListView.adapter = fileAdapter
            fileListView.setChangeAnimationsEnabled()
        }

        // Observation is tied to owner's lifecycle, so onFileList only runs while the owner is
        // active and stops when it is destroyed.
        model.fileList.observe(owner, this::onFileList)

        DisplayModeHandler(requireContext(), owner, binding.fileListView, model.fileList)
    }

    /**
     * Runs on every emission and rebuilds all visible state from the list, so nothing here depends
     * on earlier calls.
     */
    private fun onFileList(list: FileList): Unit = binding.run {
        val fileListUi = FileListToListUi(list.display.mode).invoke(list)

        // These two lines always set opposite values, so exactly one of the list and the empty
        // view is shown.
        fileListView.isGone = fileListUi.emptyUi.show
        fileEmptyView.root.isGone = !fileListUi.emptyUi.show

        fileEmptyView.run {
            fileListEmptyImg.setImageResource(fileListUi.emptyUi.imageRes)
            fileListEmptyTitle.setText(fileListUi.emptyUi.title)
            fileListEmptyDesc.textOrGone(fileListUi.emptyUi.description)
        }

        fileAdapter.submitList(fileListUi.items)
    }
}
