/*
 * Connects a fragment's file-action and share-link view models to its UI, while subclasses decide
 * how routes, the action picker and the share panel are shown. A lifecycle observer registered at
 * construction binds every LiveData and dialog result stream to the fragment's current view
 * lifecycle when the fragment starts. Dialog results arrive under per-fragment keys and go to
 * FileActionViewModel. Its action results are published as a navigation result and then passed to
 * callback.
 */
package downloadapp.presentation.common.ui

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import downloadapp.presentation.common.model.FileRoute
import downloadapp.presentation.file.common.model.FileActions
import downloadapp.presentation.file.common.viewmodel.FileActionViewModel
import downloadapp.presentation.file.list.common.model.FileOperationConfirmResult
import downloadapp.presentation.file.list.common.model.FileOperationResult
import downloadapp.presentation.file.picker.action.model.FileActionPickerResult
import downloadapp.presentation.share.action.model.ShareActionPickerResult
import downloadapp.presentation.share.common.model.ShareLink
import downloadapp.presentation.share.common.ui.ShareLinkActionViewHolder
import downloadapp.presentation.share.common.viewmodel.ShareLinkActionViewModel
import fr.evlevel.lib.ui.core.extension.navigation.dialogNavigationResult
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult

/**
 * callback is a var that is read again at each action result, so assigning a new lambda redirects
 * later results without rebinding anything.
 */
abstract class BaseActionHandler(
    @IdRes currentNavigationId: Int,
    fragment: Fragment,
    var callback: (FileOperationResult) -> Unit
) {
    /**
     * Both view models are created lazily and scoped to the fragment, so they keep their state
     * when the fragment's view is rebuilt.
     */
    val actionViewModel: FileActionViewModel by fragment.viewModels()
    private val shareLinkViewModel: ShareLinkActionViewModel by fragment.viewModels()

    // Result keys are scoped to the hosting fragment class
    protected val ACTION_PICKER_RESULT_KEY =
        "x-${fragment::class.simpleName}-key-action-picker-result"
    /**
     * For a hosting class named FilesFragment the keys read like
     * "x-FilesFragment-key-action-result". An anonymous fragment class has a null simpleName and
     * yields "x-null-...".
     */
    protected val ACTION_RESULT_KEY = "x-${fragment::class.simpleName}-key-action-result"
    protected val ACTION_CONFIRM_KEY = "x-${fragment::class.simpleName}-key-action-confirm"
    protected val ACTION_SHARE_PICKER_RESULT_KEY =
        "x-${fragment::class.simpleName}-share-actionPickerResult"

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            private var boundViewOwner: LifecycleOwner? = null

            override fun onCreate(owner: LifecycleOwner) = Unit
            override fun onStart(owner: LifecycleOwner) {
                // onStart runs on every return to the foreground, but the view owner only changes
                // after the view is recreated. The guard therefore binds once per view, because a
                // repeat would stack a second set of observers and a second
                // ShareLinkActionViewHolder on the same view.
                if (boundViewOwner === fragment.viewLifecycleOwner) return
                boundViewOwner = fragment.viewLifecycleOwner
                actionViewModel.showActions.observe(
                    fragment.viewLifecycleOwner,
                    ::showActionPicker
                )
                actionViewModel.showSharedView.observe(
                    fragment.viewLifecycleOwner,
                    ::showSharedPanel
                )
                actionViewModel.actionRoute.observe(fragment.viewLifecycleOwner, ::onActionRoute)
                actionViewModel.actionResult.observe(fragment.viewLifecycleOwner) {
                    // Each result is first published as "x-arg-common-refresh" for the previous
                    // destination, then handed to callback.
                    fragment.setNavigationResult("x-arg-common-refresh", it)
                    callback(it)
                }

                // All four dialog result streams are read at currentNavigationId with the keys
                // above, so dialogs opened from this handler must return under those same keys.
                dialogNavigationResult<FileActionPickerResult>(
                    currentNavigationId,
                    fragment,
                    ACTION_PICKER_RESULT_KEY
                )
                    .observe(fragment.viewLifecycleOwner, actionViewModel::onActionSelected)
                dialogNavigationResult<FileOperationResult>(
                    currentNavigationId,
                    fragment,
                    ACTION_RESULT_KEY
                )
                    .observe(fragment.viewLifecycleOwner, actionViewModel::onTaskResult)
                dialogNavigationResult<FileOperationConfirmResult>(
                    currentNavigationId,
                    fragment,
                    ACTION_CONFIRM_KEY
                )
                    .observe(fragment.viewLifecycleOwner, actionViewModel::onActionConfirmed)

                dialogNavigationResult<ShareActionPickerResult>(
                    currentNavigationId,
                    fragment,
                    ACTION_SHARE_PICKER_RESULT_KEY
                )
                    .observe(fragment.viewLifecycleOwner) {
                        shareLinkViewModel.onActionSelected(it.type, it.link)
                    }

                // requireView() throws if the fragment has no view, so this handler only fits
                // fragments that create one.
                ShareLinkActionViewHolder(
                    fragment.requireView(),
                    fragment.viewLifecycleOwner,
                    shareLinkViewModel
                )
                shareLinkViewModel.refresh.observe(fragment.viewLifecycleOwner) {
                    // A share-link refresh goes through the same task-result handling as dialog
                    // results, with null in place of a FileOperationResult.
                    actionViewModel.onTaskResult(null)
                }
                shareLinkViewModel.startActivity.observe(fragment.viewLifecycleOwner) {
                    fragment.startActivity(it)
                }
            }

            override fun onResume(owner: LifecycleOwner) = Unit
            override fun onPause(owner: LifecycleOwner) = Unit
            override fun onStop(owner: LifecycleOwner) = Unit
            override fun onDestroy(owner: LifecycleOwner) = Unit
        })
    }

    abstract fun onActionRoute(route: FileRoute)
    protected abstract fun showSharedPanel(shareLink: ShareLink)
    protected abstract fun showActionPicker(actions: FileActions)
    fun setPath(path: String) = actionViewModel.setCurrentPath(path, null)
    /**
     * The vararg is turned into a set, so onShowActions("a.txt", "a.txt") passes {"a.txt"}, and a
     * call with no arguments passes an empty set.
     */
    fun onShowActions(vararg fileName: String) = actionViewModel.onShowActions(fileName.toSet())
}
