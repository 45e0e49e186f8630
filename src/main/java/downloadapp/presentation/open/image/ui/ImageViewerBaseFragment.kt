/*
 * Sets up the image viewer screen: init builds the toolbar and file menu, attaches the page and
 * toolbar view holders to one shared ImageViewerViewModel, and observes its routes. Subclasses
 * supply the file path, which is given to the action handler only after these observers are
 * registered.
 */
package downloadapp.presentation.open.image.ui

import android.os.Bundle
import androidx.fragment.app.viewModels

import downloadapp.presentation.open.common.files.ui.OpenFileMenuProvider
import downloadapp.presentation.open.common.ui.PreviewBaseFragment
import downloadapp.presentation.open.image.viewmodel.ImageViewerViewModel
import downloadapp.presentation.open.image.viewmodel.ImageViewerViewModel.Route

import fr.evlevel.download.R

abstract class ImageViewerBaseFragment : PreviewBaseFragment() {
    override val fragmentLayout: Int = R.layout.image_viewer

    override fun getTheme(): Int = R.style.AppTheme_Player_Image

    override val useDefaultAppBar: Boolean = false
    abstract val path: String

    protected val viewModel by viewModels<ImageViewerViewModel>()

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        initializeToolbar(R.id.toolbar, "")
        configureMenuProvider(OpenFileMenuProvider(viewModel::onActionRequest))
        ImageViewerViewHolder(containerView, viewLifecycleOwner, viewModel)
        ImageViewerToolbarViewHolder(mainToolbar, viewLifecycleOwner, viewModel)
        viewModel.route.observe(viewLifecycleOwner, ::onRoute)
        actionHandler.setPath(path)
    }

    private fun onRoute(route: Route) {
        when (route) {
            is Route.ActionRequest -> actionHandler.onShowActions(route.name)
            Route.Quit -> dismiss()
        }
    }
}
