/*
 * Shows the list of share links for a box, connects the fragment's view models to their view
 * holders and turns the routes they emit into navigation. ShareLinkViewModel emits list-level
 * routes through navigate and file-opening routes through actionRoute. Results from dialogs and
 * from the video player come back into viewModel.onPathChange or
 * shareLinkActionViewModel.onActionSelected. A refresh from ShareLinkActionViewModel reloads the
 * list through viewModel.updateList. The bottom-bar view model belongs to the ancestor
 * BottomBarFragment, so this fragment must be hosted below one.
 */
package downloadapp.presentation.share.home.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import common.presentation.common.ui.ContentLoadingViewHolder
import dagger.hilt.android.AndroidEntryPoint
import downloadapp.presentation.common.model.FileRoute
import downloadapp.presentation.file.list.common.mapper.FileElementToMediaFile
import downloadapp.presentation.main.model.BottomBarDestination
import downloadapp.presentation.main.ui.BottomBarFragment
import downloadapp.presentation.main.viewmodel.BottomBarViewModel
import downloadapp.presentation.open.common.media.model.Media
import downloadapp.presentation.open.common.media.model.MediaFile
import downloadapp.presentation.open.common.model.OpenResult
import downloadapp.presentation.open.other.common.model.OpenFileModel
import downloadapp.presentation.open.video.player.ui.VideoPlayerActivityArguments
import downloadapp.presentation.open.video.player.ui.VideoPlayerActivityContract
import downloadapp.presentation.share.action.model.ShareActionPickerResult
import downloadapp.presentation.share.common.ui.ShareLinkActionViewHolder
import downloadapp.presentation.share.common.viewmodel.ShareLinkActionViewModel
import downloadapp.presentation.share.home.advice.mapper.ShareAdviceToUi
import downloadapp.presentation.share.home.mapper.ShareLinkToActionPickerUi
import downloadapp.presentation.share.home.viewmodel.ShareLinkViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.core.extension.lifecycle.waitUntil
import fr.evlevel.lib.ui.core.extension.lifecycle.launchWhenStarted
import fr.evlevel.lib.ui.core.extension.navigation.dialogNavigationResult
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.lib.ui.core.extension.navigation.requireAncestorFragment
import kotlin.reflect.KClass

@AndroidEntryPoint
class ShareHomeFragment : Hilt_ShareHomeFragment() {

    /**
     * Supplies boxId, which every viewer destination in onActionRoute receives.
     */
    private val args: ShareHomeFragmentArgs by navArgs()
    private val viewModel: ShareLinkViewModel by viewModels()
    /**
     * Lazy, so the ancestor lookup runs on first use (a GoTo route) rather than at construction,
     * before the fragment sits in its hierarchy. Both fragments share this instance because it is
     * scoped to BottomBarFragment.
     */
    private val bottomViewModel: BottomBarViewModel by lazy {
        requireAncestorFragment(BottomBarFragment::class).viewModels<BottomBarViewModel>().value
    }
    private val shareLinkActionViewModel: ShareLinkActionViewModel by viewModels()

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started. Only a GoTo result with a non-null path changes the list;
     * every other result is ignored.
     */
    private val startVideoPlayer =
        registerForActivityResult(VideoPlayerActivityContract()) { result ->
            if (result is OpenResult.GoTo) {
                result.path?.let { viewModel.onPathChange(it) }
            }
        }

    override val fragmentLayout: Int
        get() = R.layout.share_link_list

    /**
     * Screen reporting is forwarded to the list view model.
     */
    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    override fun init(bundle: Bundle?) {
        resetToolbar(R.string.share_link_home_title, false)
        ShareLinkViewHolder(containerView, viewLifecycleOwner, viewModel)
        // Ties the loading and error state of shareLinkList to requestStatus, and its retry action
        // to viewModel.retry.
        ContentLoadingViewHolder(
            requireView(),
            R.id.shareLinkList,
            viewLifecycleOwner,
            viewModel.requestStatus,
            retry = viewModel::retry,
        )
        // Polling starts once the first load has completed
        viewModel.requestStatus.waitUntil(viewLifecycleOwner, { viewModel.isLoaded() }) {
            // Polling runs inside a started-lifecycle scope with viewModel.silentErrorHandler
            // passed in.
            viewLifecycleOwner.launchWhenStarted(viewModel.silentErrorHandler) {
                viewModel.startPolling()
            }
        }

        viewModel.navigate.observe(viewLifecycleOwner, ::onNavigate)
        viewModel.actionRoute.observe(viewLifecycleOwner, ::onActionRoute)

        // The result is cast to String, so a dialog that posts any other type under this key
        // throws ClassCastException.
        dialogNavigationResult(R.id.shareHome, "x-arg-common-go-to")
            .observe(viewLifecycleOwner) { viewModel.onPathChange(it as String) }

        ShareLinkActionViewHolder(
            containerView,
            viewLifecycleOwner,
            shareLinkActionViewModel,
        )
        // Reloads the list after an action on a link reports a refresh.
        shareLinkActionViewModel.refresh
            .observe(viewLifecycleOwner) { viewModel.updateList() }
        shareLinkActionViewModel.startActivity
            .observe(viewLifecycleOwner) { startActivity(it) }
        // The picker posts a ShareActionPickerResult under this key. Its chosen type and link are
        // handed back to the action view model.
        dialogNavigationResult(
            R.id.shareHome,
            "x-ShareHomeFragment-actionPickerResult",
        )
            .observe(viewLifecycleOwner) {
                (it as ShareActionPickerResult).let { result -> shareLinkActionViewModel.onActionSelected(result.type, result.link) }
            }
    }

    /**
     * Action opens the picker with the actions built for that link, and Advice opens the advice
     * screen. GoTo does not navigate here. It asks the bottom bar to switch to the Files
     * destination at the given path.
     */
    private fun onNavigate(route: ShareLinkViewModel.Route) {
        when (route) {
            is ShareLinkViewModel.Route.Action -> findNavController().navigateSafe(
                ShareHomeFragmentDirections.actionShareHomeToAction(
                    link = route.link,
                    shareActions = ShareLinkToActionPickerUi(requireContext()).invoke(route.link),
                ),
            )
            is ShareLinkViewModel.Route.Advice -> findNavController().navigateSafe(
                ShareHomeFragmentDirections.homeToAdvices(
                    ShareAdviceToUi(requireContext()).invoke(route.advices),
                ),
            )
            is ShareLinkViewModel.Route.GoTo -> bottomViewModel.setDestination(
                BottomBarDestination.Files(route.path),
                false,
            )
        }
    }

    /**
     * Maps a file route to a navigation destination, or to null when nothing should be navigated.
     * Routes not listed fall into the else branch and do nothing.
     */
    private fun onActionRoute(route: FileRoute) {
        val boxId = args.boxId
        val directions = when (route) {
            is FileRoute.Display.MusicPlayer -> {
                // When the file has no MIME type, the string form of its type is used instead; the
                // player finds the file's URL itself.
                val mediaFile = MediaFile(
                    name = route.file.name,
                    mimeType = route.file.mimeType ?: route.file.type.toString(),
                    url = null,
                )
                // The music player opens for this single file only.
                ShareHomeFragmentDirections.startMusicPlayer(
                    boxId = boxId,
                    media = Media(
                        file = mediaFile,
                        path = route.path,
                        extras = emptyList(),
                    ),
                    single = true,
                )
            }
            is FileRoute.Display.VideoPlayer -> {
                // Launched through startVideoPlayer so that a GoTo result comes back to
                // onPathChange. Extras that are null become an empty list.
                startVideoPlayer.launch(
                    VideoPlayerActivityArguments(
                        boxId = boxId,
                        media = Media(
                            file = FileElementToMediaFile(route.file),
                            path = route.path,
                            extras = route.extras?.map { FileElementToMediaFile(it) }.orEmpty(),
                        ),
                    ),
                )
                // The video player is an activity launch, not a navigation, so null makes the
                // check below skip navigation.
                null
            }
            is FileRoute.Display.ImageViewer -> ShareHomeFragmentDirections.imageViewer(
                boxId = boxId,
                path = route.path,
                media = MediaFile(
                    name = route.file.name,
                    mimeType = route.file.mimeType ?: route.file.type.toString(),
                    url = null,
                ),
            )
            is FileRoute.Display.PreviewPdf -> ShareHomeFragmentDirections.previewPdf(
                boxId = boxId,
                file = OpenFileModel(
                    name = route.file.name,
                    mimeType = route.file.mimeType,
                    type = route.file.type,
                    size = route.file.size,
                    path = route.path,
                ),
            )
            is FileRoute.Display.PreviewText -> ShareHomeFragmentDirections.previewText(
                boxId = boxId,
                file = OpenFileModel(
                    name = route.file.name,
                    mimeType = route.file.mimeType,
                    type = route.file.type,
                    size = route.file.size,
                    path = route.path,
                ),
            )
            is FileRoute.Display.PreviewFile -> ShareHomeFragmentDirections.previewFile(
                boxId = boxId,
                file = OpenFileModel(
                    name = route.file.name,
                    mimeType = route.file.mimeType,
                    type = route.file.type,
                    size = route.file.size,
                    path = route.path,
                ),
            )
            else -> null
        }
        // Navigation happens only for routes that produced directions.
        if (directions != null) {
            navigateSafe(directions)
        }
    }
}
