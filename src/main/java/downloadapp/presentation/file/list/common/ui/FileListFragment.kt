/*
 * Shows one directory of a box's files inside a parent fragment, sharing that parent's
 * FileBrowserViewModel for navigation, display settings and the navigation controller id.
 * onViewStateRestored does all the wiring. It adds a toolbar menu, starts loading and builds the
 * view holders. It then subscribes to the list view model's LiveData events and to string-keyed
 * dialog results, and forwards each one to a view model, a navigation action or an activity
 * launcher. Routes emitted by the list view model are dispatched in onActionRoute. The list
 * reloads on every onStart, after a share-link refresh and when the video player returns.
 */
package downloadapp.presentation.file.list.common.ui

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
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
import downloadapp.presentation.file.list.common.model.FileSortType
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

/**
 * The class is open so subclasses can override onTabReclick, but onStart is final, so the reload
 * on each start cannot be changed by a subclass.
 */
open class FileListFragment : Hilt_FileListFragment() {

    companion object {

        /**
         * These keys must match the ones read by the argument delegates for boxId and path below.
         */
        fun createBundle(boxId: String, path: String?): Bundle = bundleOf(
            "boxId" to boxId,
            "currentPath" to path
        )
    }

    val boxId: String by argument("boxId")
    val path: String by argument("currentPath")

    /**
     * Lazy because the parent fragment can only be resolved after attachment; the view model is
     * scoped to the parent, so every child fragment that resolves it this way gets the same
     * instance.
     */
    val browserViewModel: FileBrowserViewModel by lazy {
        requireParentFragment().viewModels<FileBrowserViewModel>().value
    }
    /**
     * Scoped to this fragment and handed to FileListViewHolder along with the list view model.
     */
    val playerController: FileListMusicViewModel by viewModels()
    /**
     * In this file it is used only to listen for reclicks on the bottom tab.
     */
    private val bottomBarViewModel: BottomBarViewModel by bottomNavigationViewModels()
    val viewModel: FileListViewModel by viewModels()
    private val shareLinkActionViewModel: ShareLinkActionViewModel by viewModels()

    val actionHandler: FileActionHandler by lazy {
        // Lazy for the same reason as browserViewModel. A finished action goes to the list, which
        // then reloads, and to the music player.
        FileActionHandler(boxId, browserViewModel.navControllerId, this, FileListFragmentTaskResultFunction(this))
    }

    /**
     * Assigned in onViewStateRestored before the actionRoute observer is registered, so the
     * MusicPlayer branch of onActionRoute can read it.
     */
    protected lateinit var fileListViewHolder: FileListViewHolder

    /**
     * Runs on each start, including a return from another screen, so the list reloads with the
     * browser's latest display settings; onDialogDismiss is the same call made when the common
     * dialog-dismiss result arrives.
     */
    final override fun onStart() {
        super.onStart()
        viewModel.apply {
            refresh(viewLifecycleOwner, browserViewModel.displaySettings)
            onDialogDismiss()
        }
    }

    /**
     * Default reclick behaviour jumps to the partition root through the shared browser view model.
     */
    open fun onTabReclick() {
        browserViewModel.navigateToPartitionRoot()
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they are dropped with the view, and
     * running this again for a recreated view does not duplicate them.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        viewModel.apply {
            // Kept in a local because the canSelect observer below toggles this same provider.
            val menuProvider = FileListMenuProvider { onSelectionButtonClicked() }
            // The menu goes on the parent's toolbar, and is tied to this fragment's view lifecycle
            // so it disappears with this view.
            requireParentFragment().requireView().findViewById<Toolbar>(R.id.mainToolbar)
                .addMenuProvider(menuProvider, viewLifecycleOwner)
            startLoading(viewLifecycleOwner, browserViewModel.displaySettings)

            fileListViewHolder = FileListViewHolder(
                containerView = requireView(),
                owner = viewLifecycleOwner,
                viewModel,
                playerController
            )
            FileListActionModeViewHolder(view = requireView(), viewLifecycleOwner = viewLifecycleOwner, viewModel)
            ContentLoadingViewHolder(requireView(), R.id.fileListView, viewLifecycleOwner, viewModel.requestStatus)

            // The chosen sort type comes back through the "x-FileListFragment-sortTypeChoice"
            // result observed below and is passed to onSort.
            showSortTypes.observe(viewLifecycleOwner) { sortTypes ->
                FileListFragmentSortPickerFunction(this@FileListFragment).invoke(sortTypes)
            }
            showActions.observe(viewLifecycleOwner) { actions ->
                FileListFragmentFileActionsFunction(this@FileListFragment).invoke(actions)
            }
            addActions.observe(viewLifecycleOwner) {
                findNavController().navigateSafe(FilesDirections.actionGlobalFileAddActionPicker())
            }
            changePath.observe(viewLifecycleOwner, browserViewModel::navigateToPath)
            // The state is pushed up to the parent, and the display settings are written back so
            // later refresh calls reuse the latest display.
            fileList.observe(viewLifecycleOwner) { fileList ->
                browserViewModel.onFileListState(fileList.state)
                browserViewModel.displaySettings = fileList.display
            }
            actionRoute.observe(viewLifecycleOwner, ::onActionRoute)
            // This observer always passes true, so each emission leads to one refresh.
            needsRefresh.observe(viewLifecycleOwner) {
                onNeedsRefresh(true)
            }
            canSelect.observe(viewLifecycleOwner) { FileListFragmentSelectEnabledProperty(menuProvider).set(it) }

            // Every dialog result here is looked up on the parent's navigation controller id, so
            // the keys must match what those dialogs post there.
            this@FileListFragment.dialogNavigationResult(browserViewModel.navControllerId, "key-common-dialog-dismiss")
                .observe(viewLifecycleOwner) { onDialogDismiss() }
            this@FileListFragment.dialogNavigationResult(
                browserViewModel.navControllerId,
                "x-key-action-add-result"
            ).observe(viewLifecycleOwner) { pickerResult ->
                val result = pickerResult as FileActionPickerResult
                // The same picker result feeds the action view model first and then the list view
                // model.
                actionHandler.actionViewModel.onActionSelected(result)
                viewModel.onFileActionPickerResult(result)
            }

            this@FileListFragment.dialogNavigationResult(browserViewModel.navControllerId, "x-FileListFragment-sortTypeChoice")
                .observe(viewLifecycleOwner) { onSort(it as FileSortType) }
            this@FileListFragment.dialogNavigationResult(browserViewModel.navControllerId, "x-arg-common-go-to")
                .observe(viewLifecycleOwner) { browserViewModel.navigateToPath(it as String) }

            // The parent's add event is routed into this list's view model.
            browserViewModel.add.observe(viewLifecycleOwner) {
                viewModel.onAddAction()
            }

            val shareLinkHandler = shareLinkActionViewModel
            ShareLinkActionViewHolder(containerView = requireView(), owner = viewLifecycleOwner, shareLinkHandler)

            // After a share-link action the list reloads with the current display settings.
            shareLinkHandler.refresh.observe(viewLifecycleOwner) {
                viewModel.refresh(viewLifecycleOwner, browserViewModel.displaySettings)
            }
            // The share view model emits intents, and the fragment starts them because it holds
            // the context.
            shareLinkHandler.startActivity.observe(viewLifecycleOwner) { intent -> startActivity(intent) }
            bottomBarViewModel.tabReclickAction.observe(viewLifecycleOwner) {
                onTabReclick()
            }

            // This first use of actionHandler creates it. It gives the action view model this
            // fragment's directory and the list flow to work on.
            actionHandler.actionViewModel.setCurrentPath(path, viewModel.fileListFlow)
            // Runs last so that a deep-link resume navigates only after all observers are in
            // place.
            handleAudioPlayerCallback()
        }
    }

    /**
     * Route types not matched below fall into the empty else branch and are ignored.
     */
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
                        route.extras.orEmpty().map { FileElementToMediaFile(it) }
                    )
                )
            )
            is FileRoute.Display.MusicPlayer -> {
                // Opens the audio player on a single file with an empty extras list; unlike the
                // video branch, sibling files are not passed.
                navigateSafe(
                    FilesDirections.actionGlobalStartAudioPlayer(
                        boxId,
                        Media(mediaFileOf(route.file), route.path, emptyList()),
                        false
                    )
                )
                // After navigating, the inline music player held by the view holder is reset
                // through its lifecycle manager.
                fileListViewHolder.musicPlayerLifecycleManager.resetPlayerIfNeeded(fileListViewHolder.requireContext())
            }
            is FileRoute.Display.ImageViewer -> navigateSafe(
                FilesDirections.actionGlobalImageViewer(boxId, route.path, mediaFileOf(route.file))
            )
            is FileRoute.Display.PreviewFile -> navigateSafe(
                FilesDirections.actionGlobalPreviewFile(boxId, openFileModelOf(path, route.file))
            )
            is FileRoute.Display.PreviewPdf -> navigateSafe(
                FilesDirections.actionGlobalPreviewPdf(boxId, openFileModelOf(path, route.file))
            )
            is FileRoute.Display.PreviewText -> navigateSafe(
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
     * Preview routes use the fragment's own path argument, while the media and image branches use
     * route.path.
     */
    private fun openFileModelOf(path: String, file: FileElement.Physical.File): OpenFileModel =
        OpenFileModel(file.name, file.mimeType, file.type, file.size, path)

    /**
     * ViewModel Callback
     */

    private fun FileListViewModel.onNeedsRefresh(needsRefresh: Boolean) {
        // The event is consumed as it is delivered, so each emission triggers exactly one refresh.
        if (!needsRefresh) return
        // Reuses the browser's current display settings, as the other refresh calls do.
        refresh(viewLifecycleOwner, browserViewModel.displaySettings)
    }

    /**
     * Resumes the audio player requested through a deep link
     */

    private fun handleAudioPlayerCallback() {
        // The callback sets arguments to the bundle it receives and only navigates when a resume
        // payload exists; it always returns Unit.
        val callback = { media: MediaResume?, args: Bundle ->
            arguments = args
            media?.run {
                this@FileListFragment.navigateSafe(
                    FilesDirections.actionGlobalStartAudioPlayer(
                        this@FileListFragment.boxId,
                        resumeMedia,
                        isSingle
                    )
                )
            }
            Unit
        }

        // With no arguments nothing happens, and no resume is attempted.
        arguments?.run {
            val extra = getParcelable<MediaResume>("deeplink-extra-player-resume")
            // The key is removed before the callback, so a later onViewStateRestored on the same
            // arguments reads null and does not resume the player a second time.
            if (extra != null) remove("deeplink-extra-player-resume")
            callback(extra, this)
        }
    }

    /**
     * File Picker
     */

    private val filePickerContract =
        registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments(), FileListFragmentFilesPickCallback(this))

    /**
     * Start Media Player
     */

    private val startVideoPlayer = registerForActivityResult(VideoPlayerActivityContract()) {
        // The player's result value is ignored, and any return from the player reloads the list.
        viewModel.refresh(viewLifecycleOwner, browserViewModel.displaySettings)
    }
}
