/*
 * Serves as the base screen for previewing one file, wiring a shared layout, menu, dialog and
 * routes to a fragment-scoped view model. Subclasses supply the navigation id, title, path and
 * what opening does. Menu actions, the action handler and the download dialog all report to the
 * view model, whose routes either open the file or list actions for a file name.
 */
package downloadapp.presentation.open.other.preview.other.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import downloadapp.presentation.open.common.files.ui.OpenFileMenuProvider
import downloadapp.presentation.open.common.ui.PreviewBaseFragment
import downloadapp.presentation.open.other.preview.other.viewmodel.PreviewFileViewModel
import downloadapp.presentation.file.list.common.model.FileOperationResult
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.navigation.dialogNavigationResult
import kotlin.reflect.KClass

abstract class PreviewFileBaseFragment : PreviewBaseFragment() {

    /**
     * Scoped to this fragment, so the menu, dialog view holder and route observer share one
     * instance.
     */
    private val viewModel by viewModels<PreviewFileViewModel>()

    final override val fragmentLayout: Int
        get() = R.layout.preview_file_fragment

    final override val setCurrentScreen: (screenName: KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    final override fun init(bundle: Bundle?) {
        super.init(bundle)
        setTitleAndUp(name, R.drawable.ic_close, null)
        configureMenuProvider(OpenFileMenuProvider(viewModel::onMenuAction))
        PreviewFileDialogViewHolder(containerView, viewLifecycleOwner, viewModel)
        viewModel.route.observe(viewLifecycleOwner, ::onRoute)
        // The download-in-cache result is read from the entry at currentNavigationId under this
        // key, then goes to the same onTaskResult as the action handler.
        dialogNavigationResult<FileOperationResult>(
            currentNavigationId,
            this,
            "x-PreviewFileDialogFragment-actionDownloadInCacheResult"
        ).observe(viewLifecycleOwner, viewModel::onTaskResult)
        actionHandler.callback = viewModel::onTaskResult
        actionHandler.setPath(path)
    }

    private fun onRoute(route: PreviewFileViewModel.Route) {
        when (route) {
            PreviewFileViewModel.Route.Open -> onOpen()
            is PreviewFileViewModel.Route.Action -> actionHandler.onShowActions(route.fileName)
        }
    }

    abstract val currentNavigationId: Int

    abstract val name: String

    abstract val path: String

    abstract fun onOpen()
}
