/*
 * Shows a screen listing the files of one download and drives it from DownloadFileListViewModel.
 * init sets the toolbar title, attaches a list view holder and a loading/error holder that both
 * read the view model, and the loading holder retries through loadData. Once requestStatus reports
 * DONE, polling starts while the view is resumed. Route events from the view model are turned into
 * navigation, and the boxId navigation argument is forwarded to the player.
 */
package downloadapp.presentation.download.file.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import common.presentation.common.model.RequestStatus
import common.presentation.common.ui.ContentLoadingViewHolder
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.download.file.model.Route
import downloadapp.presentation.download.file.viewmodel.DownloadFileListViewModel
import downloadapp.presentation.open.common.media.model.Media
import downloadapp.presentation.open.common.media.model.MediaFile
import fr.evlevel.download.R
import fr.evlevel.lib.ui.components.fragment.ui.BaseAppBarDialogFragment
import fr.evlevel.lib.ui.core.extension.lifecycle.launchWhenResumed
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe

@AndroidEntryPoint
class DownloadFileListFragment : Hilt_DownloadFileListFragment() {

    private val viewModel: DownloadFileListViewModel by viewModels()

    override val fragmentLayout: Int
        get() = R.layout.download_file_list_fragment

    override val setCurrentScreen
        get() = viewModel::setCurrentScreen

    override fun init(savedInstanceState: Bundle?) {
        initializeToolbar(R.string.download_files_title)
        DownloadFileListViewHolder(
            containerView = containerView,
            owner = viewLifecycleOwner,
            viewModel = viewModel,
        )
        ContentLoadingViewHolder(
            containerView = requireView(),
            mainContentId = R.id.downloadFileList,
            viewLifecycleOwner = viewLifecycleOwner,
            state = viewModel.requestStatus,
            retry = viewModel::loadData,
        )
        // Polling waits for a finished first load, and it is started again for every DONE value
        // this observer receives, for example after a retry succeeds.
        viewModel.requestStatus.observe(viewLifecycleOwner) { status ->
            if (status == RequestStatus.DONE) {
                // The block runs only while the view lifecycle is resumed, and any failure is
                // passed to silentErrorHandler instead of being shown.
                viewLifecycleOwner.launchWhenResumed(viewModel.silentErrorHandler) { viewModel.startPolling(true) }
            }
        }
        // Each emitted route triggers one navigation call.
        viewModel.route.observe(viewLifecycleOwner) { route -> navigate(route) }
    }

    private fun navigate(route: Route) {
        // VideoPlayer is the only branch, so no other Route case causes navigation here.
        when (route) {
            is Route.VideoPlayer -> {
                val media = Media(
                    file = MediaFile(
                        name = route.file.name,
                        mimeType = route.file.type::class.simpleName,
                        url = route.file.previewUrl,
                    ),
                    path = route.file.path,
                    extras = emptyList(),
                )
                // navigateSafe is used instead of calling the navigation controller directly.
                navigateSafe(
                    DownloadFileListFragmentDirections.actionDownloadFileListToPlayerHome(
                        boxId = args.boxId,
                        media = media,
                    ),
                )
            }
        }
    }

    /**
     * The arguments are read lazily from the fragment's arguments Bundle the first time args is
     * used, which here is only during navigation.
     */
    private val args: DownloadFileListFragmentArgs by navArgs()
}
