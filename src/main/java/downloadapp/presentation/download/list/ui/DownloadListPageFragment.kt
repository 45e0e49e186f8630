/*
 * Connects one page of the download list to the list view model owned by the parent fragment. The
 * page's own view model reads downloads from the parent's channel and drives the view holder. The
 * page's action, global action and selection events are sent back to the parent.
 */
package downloadapp.presentation.download.list.ui

import android.os.Bundle

import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import downloadapp.presentation.download.list.viewmodel.DownloadListPageViewModel
import downloadapp.presentation.download.list.viewmodel.DownloadListViewModel

import fr.evlevel.download.R

@AndroidEntryPoint
class DownloadListPageFragment : Hilt_DownloadListPageFragment() {
    override val fragmentLayout: Int
        get() = R.layout.download_list_page_fragment

    lateinit var viewModel: DownloadListViewModel
    lateinit var viewHolder: DownloadListPageViewHolder

    /**
     * Scoped to this fragment, unlike the parent-owned list view model.
     */
    private val pageViewModel by viewModels<DownloadListPageViewModel>()

    override val useDefaultAppBar: Boolean
        get() = false

    override fun init(savedInstanceState: Bundle?) {
        // The list view model is shared with and owned by the parent fragment
        viewModel = requireParentFragment().viewModels<DownloadListViewModel>().value

        val vm = pageViewModel
        vm.setDownloadsFlow(viewModel.downloadsChannel)

        viewHolder = DownloadListPageViewHolder(containerView, viewLifecycleOwner, vm)

        // These observers use the view lifecycle, so events stop reaching the parent once this
        // fragment's view is destroyed.
        vm.action.observe(viewLifecycleOwner, viewModel::onActionRequested)
        vm.globalAction.observe(viewLifecycleOwner, viewModel::onGlobalActionRequested)
        vm.selectedDownload.observe(viewLifecycleOwner, viewModel::onDownloadSelected)
    }
}
