/*
 * Shows the file list for a file operation inside a parent fragment, linking a local list view
 * model to two view models owned by the parent. Loading starts from the parent's file list flow
 * with the browser's display settings. Path changes, list state and display settings go back to
 * the browser view model. Sort requests open a picker dialog, and the chosen sort comes back to
 * the local view model.
 */
package downloadapp.presentation.file.list.operation.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.file.list.browser.viewmodel.FileBrowserViewModel
import downloadapp.presentation.file.list.common.mapper.SortTypeToPickerChoice
import downloadapp.presentation.file.list.common.model.FileSortType
import downloadapp.presentation.file.list.operation.viewmodel.FileOperationFileListViewModel
import downloadapp.presentation.file.list.operation.viewmodel.FileOperationViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.picker.model.PickerUi
import fr.evlevel.lib.ui.core.extension.navigation.dialogNavigationResult
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe

@AndroidEntryPoint
class FileOperationFileListFragment : Hilt_FileOperationFileListFragment() {

    private val viewModel: FileOperationFileListViewModel by viewModels()

    /**
     * Resolved lazily from the parent fragment, so both fragments share one instance; it must not
     * be read before the fragment is attached, because requireParentFragment throws then.
     */
    val browserViewModel: FileBrowserViewModel by lazy {
        requireParentFragment().viewModels<FileBrowserViewModel>().value
    }

    private val fileOperationViewModel: FileOperationViewModel by lazy {
        requireParentFragment().viewModels<FileOperationViewModel>().value
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so display settings the browser changed while this fragment was
        // stopped are applied again.
        viewModel.display = browserViewModel.displaySettings
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fileListFlow = fileOperationViewModel.fileListFlow
        val displaySettings = browserViewModel.displaySettings

        viewModel.startLoading(displaySettings, fileListFlow)

        // Built only for its effect; no reference to the holder is kept.
        FileOperationFileListViewHolder(
            requireView(),
            viewLifecycleOwner,
            viewModel,
        )

        viewModel.showSortTypes.observe(viewLifecycleOwner) { sortTypes ->
            val context = requireContext()
            val sortTypeChoice =
                SortTypeToPickerChoice(context)
            val currentSort = sortTypes.first
            val sortTypeChoices = sortTypes.second
            val selectedIndex =
                sortTypeChoices.indexOf(currentSort)
            val pickerUi = PickerUi(
                title = context.getString(R.string.file_sort_type_title),
                choices = sortTypeChoices.map(sortTypeChoice::invoke),
                selectedIndex = selectedIndex
            )
            navigateSafe(FileOperationFragmentDirections.actionFileOperationBrowserToSortPicker(pickerUi))
        }

        viewModel.changePath.observe(viewLifecycleOwner) {
            browserViewModel.navigateToPath(it)
        }

        viewModel.fileList.observe(viewLifecycleOwner) {
            browserViewModel.onFileListState(it.state)
            // Writes the list's display back, so the browser holds the latest settings for the
            // next onStart.
            browserViewModel.displaySettings = (it.display)
        }

        // The cast expects the picker to return a FileSortType; any other type throws
        // ClassCastException.
        dialogNavigationResult(
            browserViewModel.navControllerId,
            "x-DestinationPicker-sortTypeChoice",
        ).observe(viewLifecycleOwner) { viewModel.onSort(it as FileSortType) }
    }
}
