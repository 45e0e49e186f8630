/*
 * Adds a warning banner header above the inherited file list and opens the DRM help screen when
 * the view model emits on showExplanations. The header and the observation are tied to the view
 * lifecycle, so they stop when the view is destroyed.
 */
package downloadapp.presentation.file.list.tv.list.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.file.list.common.ui.FileListFragment
import downloadapp.presentation.file.list.tv.list.viewModel.FileTvRecordListViewModel
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.presentation.FilesDirections

@AndroidEntryPoint
class FileTvRecordListFragment : Hilt_FileTvRecordListFragment() {

    val recordListViewModel: FileTvRecordListViewModel by viewModels()

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs each time view state is restored, building a fresh header holder bound to the
        // current view lifecycle.
        val headerViewHolder =
            FileTvRecordListHeaderViewHolder(
                viewLifecycleOwner,
                recordListViewModel,
            )
        fileListViewHolder.addHeaderAdapter(headerViewHolder.adapter)
        // Each emission navigates with the title and records info it carries.
        recordListViewModel.showExplanations.observe(viewLifecycleOwner) {
            navigateSafe(
                FilesDirections.actionGlobalFileTvRecordDrmHelpFragment(
                    it.title,
                    it.recordsInfo,
                ),
            )
        }
    }
}
