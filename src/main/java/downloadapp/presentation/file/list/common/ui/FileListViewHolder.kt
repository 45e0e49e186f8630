/*
 * Binds a file-list screen's RecyclerView and empty-state view to a FileListViewModel. The
 * constructor builds a FileListAdapter whose click, long-click and image callbacks forward item
 * ids to the model. It wraps that adapter in a ConcatAdapter, then observes the model's fileList,
 * operationResult and forbidden LiveData for the owner's lifecycle. Each fileList value is mapped
 * to rows plus an empty-state description. That description sets the list's height, bottom padding
 * and overscroll before the rows are submitted. addHeaderAdapter relies on init having installed
 * the ConcatAdapter.
 */
package downloadapp.presentation.file.list.common.ui

import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter

import com.google.android.material.snackbar.Snackbar

import common.presentation.common.ui.image.ImageTarget

import downloadapp.presentation.file.list.common.mapper.FileOperationToUiMessageMapper
import downloadapp.presentation.file.list.common.mapper.FileListToListUi
import downloadapp.presentation.file.list.common.model.FileDisplaySettingsItem
import downloadapp.presentation.file.list.common.model.FileItem
import downloadapp.presentation.file.list.common.model.FileItemWithIcon
import downloadapp.presentation.file.list.common.model.FileList
import downloadapp.presentation.file.list.common.model.FileOperationForbidden
import downloadapp.presentation.file.list.common.model.FileOperationResult
import downloadapp.presentation.file.list.common.model.ProgressFileItem
import downloadapp.presentation.file.list.common.viewmodel.FileListMusicViewModel
import downloadapp.presentation.file.list.common.viewmodel.FileListViewModel
import downloadapp.presentation.open.audio.player.ui.MusicPlayerLifecycleManager

import fr.evlevel.download.R
import fr.evlevel.lib.ui.base.buttons.ToggleImageButton
import fr.evlevel.lib.ui.components.list.adapter.ItemListAdapter
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.extension.ui.setChangeAnimationsEnabled
import fr.evlevel.lib.ui.core.extension.ui.textOrGone
import fr.evlevel.presentation.databinding.FileListFragmentBinding

class FileListViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    model: FileListViewModel,
    playerController: FileListMusicViewModel,
) : LayoutContainer {

    val binding: FileListFragmentBinding by viewBinding()

    private val fileAdapter = FileListAdapter(
        itemClickListener = { view, item ->
            when {
                // Settings rows carry two buttons told apart by view id; taps with any other id
                // are ignored.
                item is FileDisplaySettingsItem -> when (view.id) {
                    R.id.fileListSort -> model.showSort()
                    R.id.fileDisplayType -> model.onDisplayModeButtonClicked()
                }
                item is FileItem -> {
                    val fileId = item.id

                    // Order matters: the context-menu button is checked first, then any
                    // ToggleImageButton, whose checked state becomes the selection (checked gives
                    // setItemSelected(id, true)), and any other view counts as a tap on the row.
                    when {
                        view.id == R.id.fileListItemContextMenu -> model.showAction(setOf(fileId))
                        view is ToggleImageButton -> model.setItemSelected(fileId, view.isChecked)
                        else -> model.onFileItemClick(fileId)
                    }
                }
                // On progress rows only the cancel button reacts; other taps do nothing.
                item is ProgressFileItem -> when (view.id) {
                    R.id.fileListItemCancelButton -> model.onUploadCancelButtonClicked(item.id)
                }
            }
        },
        itemLongClickListener = { _, item ->
            when (item) {
                is FileItem -> model.selectItem(item.id).let {
                    // The result of selectItem is discarded and true is returned, so file rows
                    // consume the long press while other rows return false.
                    true
                }
                else -> false
            }
        },
        onImage = { view, item ->
            val imageTarget = view as? ImageTarget ?: return@FileListAdapter

            (item as? FileItemWithIcon)?.let {
                val fileId = it.id

                // post queues the request on the view's message queue, so it runs after the
                // current callback returns rather than inside it.
                view.post {
                    model.onImageRequested(fileId, imageTarget, owner)
                }
            }
        },
        true,
    )

    /**
     * On reset, the player's current media is fed back into the model.
     */
    val musicPlayerLifecycleManager = MusicPlayerLifecycleManager(
        context = requireContext(),
        playerOwner = playerController,
        scope = model.viewModelScope,
        onReset = {
            model.setMediaStateChangeFlow(playerController.currentMedia)
        }
    )

    init {
        // With view types not isolated, ids pass through unchanged, so adapters added later must
        // not reuse fileAdapter's view type ids for different layouts.
        val config = ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build()
        val concatAdapter: ConcatAdapter = ConcatAdapter(config, fileAdapter)
        binding.fileListView.apply {
            adapter = concatAdapter
            setChangeAnimationsEnabled()
            // Turning off splitting keeps a second finger from sending touches to another row at
            // the same time.
            isMotionEventSplittingEnabled = false
        }

        model.fileList.observe(owner, ::onFileList)
        model.operationResult.observe(owner, ::onOperationResult)
        model.forbidden.observe(owner, ::onForbiddenOperation)

        // Receives the same fileList LiveData; the instance is not kept in a field here.
        DisplayModeHandler(
            context = requireContext(),
            owner = owner,
            fileListView = binding.fileListView,
            display = model.fileList,
        )
    }

    fun addHeaderAdapter(adapter: ItemListAdapter<*>) {
        // The cast holds because init installs a ConcatAdapter; index 0 places the header above
        // the file rows.
        val concatAdapter = binding.fileListView.adapter as ConcatAdapter
        concatAdapter.addAdapter(0, adapter)
    }

    private fun onFileList(fileList: FileList) {
        // A mapper is built for the display mode of each emission, so a mode change alters how the
        // same files are laid out.
        val (items, emptyUi) = FileListToListUi(fileList.display.mode)(fileList)

        binding.fileListView.run {
            // With content, the list fills its parent, gets list_floating_button_padding as bottom
            // padding and overscrolls only when scrollable. When empty, it wraps its content with
            // no bottom padding or overscroll.
            if (!emptyUi.show) {
                layoutParams = layoutParams.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }

                val horizontalPadding = resources.getDimensionPixelSize(R.dimen.list_floating_button_padding)
                setPadding(paddingLeft, paddingTop, paddingRight, horizontalPadding)

                overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
            } else {
                layoutParams = layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                setPadding(paddingLeft, paddingTop, paddingRight, 0)

                overScrollMode = View.OVER_SCROLL_NEVER
            }
        }

        binding.fileEmptyView.run {
            // Image, title and description are set even when the empty view is hidden.
            root.isVisible = emptyUi.show

            fileListEmptyImg.setImageResource(emptyUi.imageRes)
            fileListEmptyTitle.setText(emptyUi.title)
            fileListEmptyDesc.textOrGone(emptyUi.description)
        }

        // Rows are submitted after the layout changes above.
        fileAdapter.submitList(items)
    }

    private fun onOperationResult(result: FileOperationResult) {
        val context = containerView.context
        // The mapper may return null for a result, and then no Snackbar is shown.
        FileOperationToUiMessageMapper(context)(result)?.let { uiMessage ->
            Snackbar.make(containerView, uiMessage.text, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Called for each value emitted by model.forbidden, registered in init.
     */
    private fun onForbiddenOperation(forbidden: FileOperationForbidden) {
        val context = containerView.context
        // No forbidden operation has a message to show
        throw NoWhenBranchMatchedException()
    }
}
