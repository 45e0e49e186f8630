/*
 * Turns file-action routes and picker or share requests from the video player screen into
 * navigation to global destinations of the video player graph. BaseActionHandler receives the
 * video_player id, the fragment and the listener, and this class supplies its hooks:
 * onActionRoute, showActionPicker and showSharedPanel. Each navigation goes through the fragment's
 * navigateSafe. Each destination is given a result key for its answer: ACTION_RESULT_KEY for most
 * dialogs, ACTION_CONFIRM_KEY for the confirm dialog, and separate keys for the action picker and
 * the share picker.
 */
package downloadapp.presentation.open.video.action

import androidx.navigation.NavDirections

import downloadapp.presentation.common.model.FileRoute
import downloadapp.presentation.common.model.FileRoute.Action.CreateFolder
import downloadapp.presentation.common.model.FileRoute.Action.Delete
import downloadapp.presentation.common.model.FileRoute.Action.Extract
import downloadapp.presentation.common.model.FileRoute.Action.OpenFile
import downloadapp.presentation.common.model.FileRoute.Action.Operation
import downloadapp.presentation.common.model.FileRoute.Action.OperationConfirm
import downloadapp.presentation.common.model.FileRoute.Action.Rename
import downloadapp.presentation.common.model.FileRoute.Action.Share
import downloadapp.presentation.common.model.FileRoute.Action.Upload
import downloadapp.presentation.common.ui.BaseActionHandler
import downloadapp.presentation.file.common.model.FileActions
import downloadapp.presentation.open.other.common.model.OpenFileModel
import downloadapp.presentation.open.video.player.ui.VideoPlayerFragment
import downloadapp.presentation.open.video.player.ui.ActionHandlerListener
import downloadapp.presentation.share.common.model.ShareLink

import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.presentation.VideoPlayerGraphDirections.ActionGlobalOpenFile
import fr.evlevel.presentation.VideoPlayerGraphDirections.ActionGlobalVideoActionPicker
import fr.evlevel.presentation.VideoPlayerGraphDirections.ActionGlobalVideoDeleteDialog
import fr.evlevel.presentation.VideoPlayerGraphDirections.ActionGlobalVideoOperation
import fr.evlevel.presentation.VideoPlayerGraphDirections.ActionGlobalVideoOperationConfirmDialog
import fr.evlevel.presentation.VideoPlayerGraphDirections.ActionGlobalVideoRenameDialog
import fr.evlevel.presentation.VideoPlayerGraphDirections.ActionGlobalVideoShareDialog
import fr.evlevel.presentation.VideoPlayerGraphDirections.ActionGlobalVideoSharedPanel

/**
 * boxId goes to every destination except the operation confirm dialog and the shared panel.
 */
class VideoActionHandler(
    private val boxId: String,
    fragment: VideoPlayerFragment,
    listener: ActionHandlerListener
) : BaseActionHandler(R.id.video_player, fragment, listener) {

    /**
     * Captures the constructor's fragment in a lambda, so every branch below navigates through one
     * call without storing the fragment as a property.
     */
    private val navigateSafe = { directions: NavDirections -> fragment.navigateSafe(directions) }

    /**
     * The when is an expression with no else branch, so a new FileRoute subtype stops this from
     * compiling until it gets a branch. Upload, CreateFolder, Extract, Display and NotImplemented
     * produce no navigation from this screen.
     */
    override fun onActionRoute(route: FileRoute) = when (route) {
        is Rename -> navigateSafe(
            ActionGlobalVideoRenameDialog(
                boxId,
                route.path,
                route.operation,
                ACTION_RESULT_KEY,
                route.fileList
            )
        )
        is Delete -> navigateSafe(
            ActionGlobalVideoDeleteDialog(
                boxId,
                route.path,
                ACTION_RESULT_KEY,
                route.fileList
            )
        )
        is OperationConfirm -> navigateSafe(
            ActionGlobalVideoOperationConfirmDialog(
                route.fileOperation,
                ACTION_CONFIRM_KEY
            )
        )
        is OpenFile -> {
            // Builds the open model from the file's name, mimeType, type and size, plus the
            // route's path rather than a path taken from the file.
            val model = with(route.file) { OpenFileModel(name, mimeType, type, size, route.path) }
            // The open destination reports back under the same ACTION_RESULT_KEY as rename,
            // delete, operation and share.
            navigateSafe(ActionGlobalOpenFile(boxId, model, ACTION_RESULT_KEY))
        }
        is Operation -> navigateSafe(
            ActionGlobalVideoOperation(
                boxId,
                route.path,
                route.fileOperation,
                ACTION_RESULT_KEY
            )
        )
        is Share -> navigateSafe(
            ActionGlobalVideoShareDialog(
                boxId,
                route.path,
                route.file,
                ACTION_RESULT_KEY
            )
        )
        is Upload, is CreateFolder, is Extract -> Unit
        is FileRoute.Display, is FileRoute.NotImplemented -> Unit // do nothing
    }

    /**
     * The user's choice from the given FileActions comes back under ACTION_PICKER_RESULT_KEY.
     */
    override fun showActionPicker(fileActions: FileActions) = navigateSafe(
        ActionGlobalVideoActionPicker(
            boxId,
            ACTION_PICKER_RESULT_KEY,
            fileActions
        )
    )

    /**
     * Needs only the link and the share-picker result key, with no boxId.
     */
    override fun showSharedPanel(link: ShareLink) = navigateSafe(
        ActionGlobalVideoSharedPanel(
            ACTION_SHARE_PICKER_RESULT_KEY,
            link
        )
    )
}
