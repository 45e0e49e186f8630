/*
 * Turns file actions raised in the share screens into navigation. Each handled FileRoute becomes a
 * ShareDirections destination carrying a result key, and most also carry boxId. The action-picker
 * and shared-panel requests work the same way. Every navigation goes through navigateSafe, which
 * is bound once to the hosting fragment. When no result callback is given, results go to a
 * DefaultActionResultHandler built on that same fragment.
 */
package downloadapp.presentation.share.common.ui

import androidx.annotation.IdRes
import androidx.navigation.NavDirections

import downloadapp.presentation.common.model.FileRoute
import downloadapp.presentation.common.ui.BaseActionHandler
import downloadapp.presentation.common.ui.DefaultActionResultHandler
import downloadapp.presentation.file.common.model.FileActions
import downloadapp.presentation.file.list.common.model.FileOperationResult
import downloadapp.presentation.open.common.ui.PreviewBaseFragment
import downloadapp.presentation.open.other.common.model.OpenFileModel
import downloadapp.presentation.share.common.model.ShareLink

import fr.evlevel.presentation.ShareDirections
import fr.evlevel.lib.ui.core.extension.navigation.navigateSafe as navigateSafeFragment

/**
 * boxId is the first argument to every share destination except the operation-confirm and
 * shared-panel ones.
 */
class ShareActionHandler(
    private val boxId: String,
    @IdRes containerId: Int,
    fragment: PreviewBaseFragment,
    actionResultHandler: (FileOperationResult) -> Unit
) : BaseActionHandler(containerId, fragment, actionResultHandler) {

    /**
     * This constructor sends operation results to a DefaultActionResultHandler for the same
     * fragment that hosts the navigation.
     */
    constructor(
        boxId: String,
        @IdRes containerId: Int,
        fragment: PreviewBaseFragment
    ) : this(
        boxId,
        containerId,
        fragment,
        DefaultActionResultHandler(fragment)
    )

    // Navigates from the hosting fragment
    private val navigateSafe: NavDirections.() -> Unit = fragment::navigateSafeFragment

    /**
     * Rename needs route.operation, OperationConfirm needs route.fileOperation and OpenFile needs
     * route.file to be non-null. Otherwise the !! throws a NullPointerException before any
     * navigation happens. OpenFile copies the file's name, MIME type, type and size, plus the
     * route path, into an OpenFileModel for the open-with destination.
     */
    override fun onActionRoute(route: FileRoute) {
        // Share, Upload, CreateFolder, Extract, Display and NotImplemented routes cause no
        // navigation in this handler.
        when (route) {
            is FileRoute.Action.Rename -> ShareDirections
                .actionGlobalShareRename(boxId, route.path, route.operation!!, ACTION_RESULT_KEY, route.fileList)
                .navigateSafe()
            is FileRoute.Action.Delete -> ShareDirections
                .actionGlobalShareDelete(boxId, route.path, ACTION_RESULT_KEY, route.fileList)
                .navigateSafe()
            is FileRoute.Action.OperationConfirm -> ShareDirections
                .actionGlobalShareOperationConfirm(route.fileOperation!!, ACTION_CONFIRM_KEY)
                .navigateSafe()
            is FileRoute.Action.OpenFile -> route.file!!.let { file -> OpenFileModel(
                file.name, file.mimeType, file.type, file.size, route.path
            ) }
                .let { ShareDirections.actionGlobalShareOpenWith(boxId, it, ACTION_RESULT_KEY) }
                .navigateSafe()
            is FileRoute.Action.Operation -> ShareDirections.actionGlobalShareOperation(
                boxId, route.path, route.fileOperation, ACTION_RESULT_KEY
            )
                .navigateSafe()
            is FileRoute.Action.Share,
            is FileRoute.Action.Upload,
            is FileRoute.Action.CreateFolder,
            is FileRoute.Action.Extract,
            is FileRoute.Display,
            is FileRoute.NotImplemented ->
                Unit
        }
    }

    /**
     * The picker's choice comes back under ACTION_PICKER_RESULT_KEY rather than ACTION_RESULT_KEY.
     */
    override fun showActionPicker(fileActions: FileActions) {
        ShareDirections.actionGlobalShareActionPicker(boxId, ACTION_PICKER_RESULT_KEY, fileActions)
            .navigateSafe()
    }

    /**
     * Only the link and its own result key are passed here; no boxId.
     */
    override fun showSharedPanel(link: ShareLink) {
        ShareDirections
            .actionGlobalShareSharedPanel(ACTION_SHARE_PICKER_RESULT_KEY, link)
            .navigateSafe()
    }
}
