/*
 * Wires a folder-selection screen to its view model. Each `folderSelection` value is observed for
 * the owner's lifecycle, mapped by `uiMapper` into list items and a validate-button flag, and
 * applied to the adapter and button. Folder row clicks, thumbnail requests and validate taps go
 * back to the view model. Observation and list setup run during construction, so the binding must
 * be usable then.
 */
package downloadapp.presentation.photosync.common.folder.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import common.presentation.common.ui.image.ImageTarget
import downloadapp.presentation.photosync.common.folder.model.SyncFolderHeaderItem
import downloadapp.presentation.photosync.common.folder.model.SyncFolderItem
import downloadapp.presentation.photosync.common.folder.model.SyncFolderSelection
import downloadapp.presentation.photosync.common.folder.model.SyncFolderSelectionUi
import downloadapp.presentation.photosync.common.folder.viewmodel.BaseSyncFolderSelectionViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer
import fr.evlevel.lib.ui.core.binding.viewBinding
import fr.evlevel.lib.ui.core.extension.ui.setChangeAnimationsEnabled
import fr.evlevel.lib.ui.core.view.list.decorator.DividerItemDecorationSpacing
import fr.evlevel.presentation.databinding.PhotoSyncFolderSelectionFragmentBinding

internal class SyncFolderSelectionViewHolder(
        override val containerView: View,
        owner: LifecycleOwner,
        viewModel: BaseSyncFolderSelectionViewModel,
        private val uiMapper: (SyncFolderSelection) -> SyncFolderSelectionUi
) : LayoutContainer {
    private val binding by viewBinding<PhotoSyncFolderSelectionFragmentBinding>()
    private val folderAdapter = SyncFolderSelectionAdapter(
            onAction = { _, item ->
                if (item !is SyncFolderHeaderItem && item is SyncFolderItem) {
                    viewModel.onFolderClicked(item.id)
                }
            },
            onImage = { view, item ->
                if (view is ImageTarget) {
                    // Posting defers the request to the view's message queue, so it runs after the
                    // current bind call returns, not inside it.
                    view.post {
                        viewModel.onFolderThumbnailRequested(item.thumbnail, item.id, view)
                    }
                }
            }
    )

    init {
        viewModel.folderSelection.observe(owner, this::onFolderSelection)
        binding.list.apply {
            adapter = folderAdapter
            addItemDecoration(
                    DividerItemDecorationSpacing(context, intArrayOf(0)).apply {
                        // The `!!` throws if the divider drawable cannot be resolved.
                        setDrawable(
                                ContextCompat.getDrawable(
                                        context,
                                        R.drawable.list_divider
                                )!!
                        )
                    }
            )
            setChangeAnimationsEnabled()
        }

        binding.validateButton.setOnClickListener {
            viewModel.onValidateButtonClicked()
        }
    }

    /**
     * The list and the button are updated from the same mapped value, so both follow the latest
     * selection.
     */
    private fun onFolderSelection(selection: SyncFolderSelection) {
        val ui = uiMapper(selection)
        folderAdapter.submitList(ui.items)
        binding.validateButton.isEnabled = ui.isValidateButtonEnabled
    }


}
