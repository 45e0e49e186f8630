package downloadapp.presentation.file.list.common.ui

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import common.presentation.common.ui.ContentLoadingViewHolder
import downloadapp.presentation.common.model.FileRoute
import downloadapp.presentation.file.common.model.MediaResume
import downloadapp.presentation.file.common.ui.FileActionHandler
import downloadapp.presentation.file.list.browser.viewmodel.FileBrowserViewModel
import downloadapp.presentation.file.list.common.mapper.FileElementToMediaFile
import downloadapp.presentation.file.list.common.model.FileElement
import downloadapp.presentation.file.list.common.viewmodel.FileListMusicViewModel
import downloadapp.presentation.file.list.common.viewmodel.FileListViewModel
import downloadapp.presentation.file.picker.action.model.FileActionPickerResult
import downloadapp.presentation.main.viewmodel.BottomBarViewModel
import downloadapp.presentation.main.viewmodel.bottomNavigationViewModels
import downloadapp.presentation.open.common.media.model.Media
import downloadapp.presentation.open.common.media.model.MediaFile
import downloadapp.presentation.open.other.common.model.OpenFileModel
import downloadapp.presentation.open.video.player.ui.VideoPlayerActivityArguments
import downloadapp.presentation.open.video.player.ui.VideoPlayerActivityContract
import downloadapp.presentation.share.common.ui.ShareLinkActionViewHolder
import downloadapp.presentation.share.common.viewmodel.ShareLinkActionViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.requireContext
import fr.evlevel.lib.ui.core.extension.navigation.argument
import fr.evlevel.lib.ui.core.extension.navigation.dialogNavigationResult
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.presentation.FilesDirections

open class FileListFragment : Hilt_FileListFragment() {

    companion object {

        /**
         * Keys must match the argument delegates below. For example, createBundle("b1", "/Music")
         * yields boxId "b1" and currentPath "/Music".
         */
        fun createBundle(boxId: String, path: String?): Bundle = bundleOf(
            "boxId" to boxId,
            "currentPath" to path
        )
    }

    val boxId: String by argument("boxId")
    private val path: String by argument("currentPath")

    val browserViewModel: FileBrowserViewModel by lazy {
        // Resolved lazily because the parent fragment exists only once this fragment is attached.
        // The instance is scoped to the parent, so sibling list fragments share one browser state.
        requireParentFragment().viewModels<FileBrowserViewModel>().value
    }
    private val playerController: FileListMusicViewModel by viewModels()
    private val bottomBarViewModel: BottomBarViewModel by bottomNavigationViewModels()
    val viewModel: FileListViewModel by viewModels()
    private val shareLinkActionViewModel: ShareLinkActionViewModel by viewModels()

    private val actionHandler: FileActionHandler by lazy {
        // Lazy for the same reason as browserViewModel. The callback reloads the list after an
        // action finishes, using the browser's current display settings.
        FileActionHandler(boxId, browserViewModel.navControllerId, this) {
            viewModel.refresh(viewLifecycleOwner, browserViewModel.displaySettings)
        }
    }

    protected lateinit var fileListViewHolder: FileListViewHolder

    /**
     * Final so subclasses cannot skip it. The list reloads every time the fragment becomes visible
     * again, and any dialog state left from before is cleared.
     */
    final override fun onStart() {
        super.onStart()
        viewModel.apply {
            refresh(viewLifecycleOwner, browserViewModel.displaySettings)
            onDialogDismiss()
        }
    }

    open fun onTabReclick() {
        browserViewModel.navigateToPartitionRoot()
    }

    /**
     * All view wiring lives here rather than in onCreate, because observers and holders are bound
     * to viewLifecycleOwner and requireView(), which only exist once the view is created.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        viewModel.apply {
            val menuProvider = FileListMenuProvider { onSelectionButtonClicked() }
            // Passing viewLifecycleOwner removes the menu provider when the view is destroyed, so
            // recreated views do not stack duplicate menus.
            requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner)
            startLoading(viewLifecycleOwner, browserViewModel.displaySettings)

            fileListViewHolder = FileListViewHolder(
                rootView = requireView(),
                lifecycleOwner = viewLifecycleOwner,
                viewModel,
                playerController
            )
            FileListActionModeViewHolder(rootView = requireView(), lifecycleOwner = viewLifecycleOwner, viewModel)
            ContentLoadingViewHolder(requireView(), R.id.fileListView, viewLifecycleOwner, viewModel.requestStatus)

            showSortTypes.observe(viewLifecycleOwner) { sortTypes ->
                navigateSafe(this@FileListFragment, FilesDirections.actionGlobalSortTypeChoice(sortTypes))
            }
            showActions.observe(viewLifecycleOwner) { actions ->
                navigateSafe(this@FileListFragment, FilesDirections.actionGlobalFileActionPicker(actions))
            }
            addActions.observe(viewLifecycleOwner) {
                navigateSafe(findNavController(), FilesDirections.actionGlobalFileAddActionPicker())
            }
            changePath.observe(viewLifecycleOwner, browserViewModel::changePath)
            fileList.observe(viewLifecycleOwner) { fileList ->
                browserViewModel.onFileListState(fileList.state)
                browserViewModel.setDisplaySettings(fileList.display)
            }
            actionRoute.observe(viewLifecycleOwner, ::onActionRoute)
            needsRefresh.observe(viewLifecycleOwner) { needsRefresh ->
                onNeedsRefresh(needsRefresh)
            }
            canSelect.observe(viewLifecycleOwner) { menuProvider.setCanSelect(it) }

            // Dialog results come back through the browser's nav controller under string keys.
            // Each key must match the one the dialog sets, or the result is never delivered.
            dialogNavigationResult<Boolean>(browserViewModel.navControllerId, this@FileListFragment, "key-common-dialog-dismiss")
                .observe(viewLifecycleOwner) { onDialogDismiss() }
            dialogNavigationResult<FileActionPickerResult>(
                browserViewModel.navControllerId,
                this@FileListFragment,
                "x-key-action-add-result"
            ).observe(viewLifecycleOwner) { result ->
                actionHandler.actionViewModel.onActionSelected(result)
                // Both the action handler and the list view model receive the same picker result.
                viewModel.onFileActionPickerResult(result)
            }

            dialogNavigationResult<Int>(browserViewModel.navControllerId, this@FileListFragment, "x-FileListFragment-sortTypeChoice")
                .observe(viewLifecycleOwner) { onSortTypeSelected(it) }
            dialogNavigationResult<String>(browserViewModel.navControllerId, this@FileListFragment, "x-arg-common-go-to")
                .observe(viewLifecycleOwner) { browserViewModel.goTo(it) }

            browserViewModel.add.observe(viewLifecycleOwner) {
                viewModel.onAddAction()
            }

            val shareLinkHandler = shareLinkActionViewModel
            ShareLinkActionViewHolder(root = requireView(), lifecycleOwner = viewLifecycleOwner, shareLinkHandler)

            shareLinkHandler.refresh.observe(viewLifecycleOwner) {
                viewModel.refresh(viewLifecycleOwner, browserViewModel.displaySettings)
            }
            shareLinkHandler.startActivity.observe(viewLifecycleOwner) { intent -> startActivity(intent) }
            bottomBarViewModel.tabReclickAction.observe(viewLifecycleOwner) {
                onTabReclick()
            }

            // Ties the action handler to the folder this fragment was created for, not the
            // browser's live path.
            actionHandler.actionViewModel.setCurrentPath(path, viewModel.fileListFlow)
            handleAudioPlayerCallback()
        }
    }

    private fun onActionRoute(route: FileRoute) {
        when (route) {
            is FileRoute.Action.Upload -> filePickerContract.launch(route.fileTypes)
            is FileRoute.Action.Extract -> actionHandler.onActionRoute(route)
            is FileRoute.Display.VideoPlayer -> startVideoPlayer.launch(
                VideoPlayerActivityArguments(
                    boxId,
                    Media(
                        FileElementToMediaFile(route.file),
                        route.path,
                        route.extras.map { FileElementToMediaFile(it) }
                    )
                )
            )
            is FileRoute.Display.MusicPlayer -> {
                navigateSafe(
                    this,
                    FilesDirections.actionGlobalStartAudioPlayer(
                        boxId,
                        Media(mediaFileOf(route.file), route.path, emptyList()),
                        false
                    )
                )
                // Runs after the navigation request, using the list holder's context.
                fileListViewHolder.musicPlayerLifecycleManager.resetPlayerIfNeeded(fileListViewHolder.requireContext())
            }
            is FileRoute.Display.ImageViewer -> navigateSafe(
                this,
                FilesDirections.actionGlobalImageViewer(boxId, route.path, mediaFileOf(route.file))
            )
            is FileRoute.Display.PreviewFile -> navigateSafe(
                this,
                FilesDirections.actionGlobalPreviewFile(boxId, openFileModelOf(path, route.file))
            )
            is FileRoute.Display.PreviewPdf -> navigateSafe(
                this,
                FilesDirections.actionGlobalPreviewPdf(boxId, openFileModelOf(path, route.file))
            )
            is FileRoute.Display.PreviewText -> navigateSafe(
                this,
                FilesDirections.actionGlobalPreviewText(boxId, openFileModelOf(path, route.file))
            )
            is FileRoute.NotImplemented -> Snackbar.make(
                requireView(),
                "${route.name} is not implemented yet",
                Snackbar.LENGTH_SHORT
            ).show()
            else -> {}
        }
    }

    // Falls back to the file type when the mime type is unknown
    private fun mediaFileOf(file: FileElement.Physical.File): MediaFile =
        MediaFile(file.name, file.mimeType ?: file.type.toString(), null)

    /**
     * path is the folder this fragment lists, not the file's own path.
     */
    private fun openFileModelOf(path: String, file: FileElement.Physical.File): OpenFileModel =
        OpenFileModel(file.name, file.mimeType, file.type, file.size, path)

    /**
     * ViewModel Callback
     */

    private fun FileListViewModel.onNeedsRefresh(needsRefresh: Boolean) {
        // The flag is consumed. It is cleared after refreshing, so a later re-emission of true
        // triggers exactly one more refresh.
        if (!needsRefresh) return
        refresh(viewLifecycleOwner, browserViewModel.displaySettings)
        onNeedsRefreshSet(false)
    }

    /**
     * Resumes the audio player requested through a deep link
     */

    private fun handleAudioPlayerCallback() {
        // Reassigning arguments keeps the bundle with the resume extra removed. The callback still
        // runs when there is no extra, but then it navigates nowhere.
        val callback = { media: MediaResume?, args: Bundle ->
            arguments = args
            media?.run {
                // Resumes with the media and single-track flag carried by the deep link, not with
                // a file from this list.
                navigateSafe(
                    this@FileListFragment,
                    FilesDirections.actionGlobalStartAudioPlayer(
                        this@FileListFragment.boxId,
                        resumeMedia,
                        isSingle
                    )
                )
            }
            Unit
        }

        arguments?.run {
            // Consumed on first read, so the resume navigation does not repeat when the view is
            // recreated from the same arguments.
            val extra = getParcelable<MediaResume>("deeplink-extra-player-resume")
            if (extra != null) remove("deeplink-extra-player-resume")
            callback(extra, this)
        }
    }

    /**
     * File Picker
     */

    private val filePickerContract =
        registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
            viewModel.onFilesPicked(uris)
        }

    /**
     * Start Media Player
     */

    private val startVideoPlayer = registerForActivityResult(VideoPlayerActivityContract()) {
        // The list reloads when the player returns, whatever its result.
        viewModel.refresh(viewLifecycleOwner, browserViewModel.displaySettings)
    }
}
