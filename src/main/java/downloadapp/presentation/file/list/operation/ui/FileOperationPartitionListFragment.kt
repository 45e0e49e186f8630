/*
 * Shows the list of storages for file operations, using a view model scoped to this fragment and
 * passing its path changes to the parent fragment's browser view model. Storage is fetched again
 * on every start, and a retry resets the loading state before it fetches.
 */
package downloadapp.presentation.file.list.operation.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import common.presentation.common.ui.ContentLoadingViewHolder
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.file.list.browser.viewmodel.FileBrowserViewModel
import downloadapp.presentation.file.list.operation.viewmodel.FileOperationStorageListViewModel
import fr.evlevel.download.R

@AndroidEntryPoint
class FileOperationPartitionListFragment : Hilt_FileOperationPartitionListFragment() {

    val viewModel: FileOperationStorageListViewModel by viewModels(
        ownerProducer = { this }
    )

    // Shared with the parent browser fragment
    val browserViewModel: FileBrowserViewModel by lazy {
        // Resolved lazily because requireParentFragment throws unless a parent fragment is
        // attached; its first use is in onViewCreated.
        requireParentFragment().viewModels<FileBrowserViewModel>().value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onStart() {
        super.onStart()
        /* Fetching
         */
        viewModel.fetchStorage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        /* Recycler view
         */
        FileOperationPartitionListViewHolder(requireView(), viewLifecycleOwner, viewModel)

        /* Loaders
         */
        ContentLoadingViewHolder(requireView(),
            R.id.storageListView,
            viewLifecycleOwner, viewModel.requestStatus,
            retry = {
                viewModel.setLoading()
                viewModel.fetchStorage()
            })

        /* Navigation
         */
        viewModel.changePath.observe(viewLifecycleOwner, browserViewModel::navigateToPath)
    }
}
