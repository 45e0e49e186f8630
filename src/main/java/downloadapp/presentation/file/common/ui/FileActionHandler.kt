/*
 * Turns file action routes and picker requests into navigation through the fragment's safe
 * navigation extension, opening dialogs, the operation screen, the file opener, the action picker
 * or the shared panel. Each destination gets a result key, and every one except the operation
 * confirmation dialog and the shared panel also gets boxId. The request code, fragment and
 * callback go straight to BaseActionHandler. The secondary constructor lets a preview fragment
 * supply its own DefaultActionResultHandler as that callback.
 */
package downloadapp.presentation.file.common.ui

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections

import downloadapp.presentation.common.model.FileRoute
import downloadapp.presentation.common.ui.BaseActionHandler
import downloadapp.presentation.common.ui.DefaultActionResultHandler
import downloadapp.presentation.file.common.model.FileActions
import downloadapp.presentation.file.list.common.model.FileOperationResult
import downloadapp.presentation.open.common.ui.PreviewBaseFragment
import downloadapp.presentation.open.other.common.model.OpenFileModel
import downloadapp.presentation.share.common.model.ShareLink

import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe
import fr.evlevel.presentation.FilesDirections

class FileActionHandler(
    private val boxId: String,
    requestCode: Int,
    fragment: Fragment,
    callback: (FileOperationResult) -> Unit
) : BaseActionHandler(requestCode, fragment, callback) {

    /**
     * Bound once to the constructor's fragment, so every navigation below runs through that same
     * fragment's navigateSafe extension.
     */
    private val navigateSafe: (NavDirections) -> Unit = fragment::navigateSafe

    /**
     * For preview screens the one PreviewBaseFragment serves twice: as the fragment that navigates
     * and as the source of the DefaultActionResultHandler used as the result callback.
     */
    constructor(boxId: String, requestCode: Int, fragment: PreviewBaseFragment): this(
        boxId = boxId,
        requestCode = requestCode,
        fragment = fragment,
        callback = DefaultActionResultHandler(fragment)
    )

    /**
     * Each route picks exactly one FilesDirections action, passing the path plus the route's file
     * list, archive, operation or file. OpenFile is the only case that builds a model, copying
     * name, MIME type, type and size from route.file and taking the path from the route. Upload,
     * Display and NotImplemented are accepted but trigger nothing here.
     */
    public override fun onActionRoute(route: FileRoute) {
        // OperationConfirm differs from the other routes: it uses ACTION_CONFIRM_KEY instead of
        // ACTION_RESULT_KEY and passes only the operation to confirm, with no box or path.
        when (route) {
            is FileRoute.Action.CreateFolder -> navigateSafe(FilesDirections.actionGlobalFileCreateFolderDialog(
                boxId, route.path, ACTION_RESULT_KEY, route.fileList
            ))
            is FileRoute.Action.Delete -> navigateSafe(FilesDirections.actionGlobalFileDeleteDialog(
                boxId, route.path, ACTION_RESULT_KEY, route.fileList
            ))
            is FileRoute.Action.Extract -> navigateSafe(FilesDirections.actionGlobalFileExtractDialog(
                boxId, route.path, route.archive, ACTION_RESULT_KEY
            ))
            is FileRoute.Action.Operation -> navigateSafe(FilesDirections.actionGlobalFileOperation(
                boxId, route.path, route.fileOperation, ACTION_RESULT_KEY
            ))
            is FileRoute.Action.OperationConfirm -> navigateSafe(FilesDirections.actionGlobalFileOperationConfirmDialog(
                route.fileOperation, ACTION_CONFIRM_KEY
            ))
            is FileRoute.Action.OpenFile -> navigateSafe(FilesDirections.actionGlobalOpenFile(boxId,
                OpenFileModel(
                    name = route.file.name,
                    mimeType = route.file.mimeType,
                    type = route.file.type,
                    size = route.file.size,
                    path = route.path
                ), ACTION_RESULT_KEY
            ))
            is FileRoute.Action.Rename -> navigateSafe(FilesDirections.actionGlobalFileRenameDialog(
                boxId, route.path, route.operation, ACTION_RESULT_KEY, route.fileList
            ))
            is FileRoute.Action.Share -> navigateSafe(FilesDirections.actionGlobalFileShareDialog(
                boxId, route.path, route.file, ACTION_RESULT_KEY
            ))
            is FileRoute.Action.Upload -> {
                // No navigation for this route
            }
            is FileRoute.Display -> {
                // No navigation for this route
            }
            is FileRoute.NotImplemented -> {
                // No navigation for this route
            }
        }
    }

    /**
     * Uses ACTION_PICKER_RESULT_KEY, separate from the route key, so the picker's answer is keyed
     * apart from action results.
     */
    override fun showActionPicker(fileActions: FileActions) {
        navigateSafe(FilesDirections.actionGlobalFileActionPicker(
            resultKey = ACTION_PICKER_RESULT_KEY,
            boxId = boxId,
            fileActions = fileActions
        ))
    }

    /**
     * Shows a panel for an existing link under ACTION_SHARE_PICKER_RESULT_KEY; only the link is
     * passed, no box id.
     */
    override fun showSharedPanel(link: ShareLink) {
        navigateSafe(FilesDirections.actionGlobalFileSharedPanel(
            resultKey = ACTION_SHARE_PICKER_RESULT_KEY,
            link = link
        ))
    }
}
