package downloadapp.presentation.open.image.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.viewModels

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
        // The title starts empty; ImageViewerToolbarViewHolder replaces it with the current
        // image's name.
        initializeToolbar(R.id.toolbar, "", R.menu.viewer_action_menu)
        ImageViewerViewHolder(containerView, viewLifecycleOwner, viewModel)
        // Neither holder is stored. They stay alive only through the observers they register on
        // the view lifecycle.
        ImageViewerToolbarViewHolder(mainToolbar, viewLifecycleOwner, viewModel)
        // Observing on the view lifecycle stops routes from reaching a destroyed view.
        viewModel.route.observe(viewLifecycleOwner, ::onRoute)
        actionHandler.setPath(path)
    }

    private fun onRoute(route: Route) {
        when (route) {
            is Route.ActionRequest -> actionHandler.onShowActions(route.name)
            Route.Quit -> dismiss()
        }
    }

    /**
     * Called when a menu item is selected.
     *
     * @param item The menu item that was selected.
     *
     * @return Return `false` to allow normal menu processing to
     * proceed, `true` to consume it here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the viewer action is consumed. Any other item returns false so normal menu handling
        // continues.
        return when (item.itemId) {
            R.id.viewer_action -> {
                viewModel.onActionRequest()
                true
            }
            else -> false
        }
    }
}
