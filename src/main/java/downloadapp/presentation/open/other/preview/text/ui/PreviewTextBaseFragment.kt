/*
 * Sets up a text preview screen whose subclasses supply the file name and path. The view model is
 * scoped to this fragment by viewModels(). init wires the toolbar, the menu, a dialog holder and a
 * loading holder to that view model, then observes its routes. Menu actions go to onMenuAction,
 * and routes either show file actions or close the screen.
 */
package downloadapp.presentation.open.other.preview.text.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import common.presentation.common.ui.ContentLoadingViewHolder
import downloadapp.presentation.open.common.files.ui.OpenFileMenuProvider
import downloadapp.presentation.open.common.ui.PreviewBaseFragment
import downloadapp.presentation.open.other.preview.text.viewmodel.PreviewTextViewModel
import fr.evlevel.download.R
import kotlin.reflect.KClass

abstract class PreviewTextBaseFragment : PreviewBaseFragment() {

    private val viewModel: PreviewTextViewModel by viewModels()

    abstract val name: String
    abstract val path: String

    override val fragmentLayout: Int
        get() = R.layout.preview_text_fragment

    override val setCurrentScreen: (KClass<*>) -> Unit
        get() = viewModel::setCurrentScreen

    override fun init(bundle: Bundle?) {
        super.init(bundle)

        // Uses the subclass's name as the title and the close icon for up navigation.
        setTitleAndUp(name, R.drawable.ic_close, null)
        configureMenuProvider(
            OpenFileMenuProvider(
                viewModel::onMenuAction,
            ),
        )

        PreviewTextDialogViewHolder(containerView, viewLifecycleOwner, viewModel)

        // requireView() throws if init runs before the fragment's view exists; the holder follows
        // requestStatus for the previewTextContainer content.
        ContentLoadingViewHolder(
            containerView = requireView(),
            mainContentId = R.id.previewTextContainer,
            viewLifecycleOwner = viewLifecycleOwner,
            state = viewModel.requestStatus,
        )

        // Bound to viewLifecycleOwner, so routes arrive only while the view's lifecycle is active.
        viewModel.route.observe(viewLifecycleOwner, ::onRoute)

        // Passes the subclass's path to the inherited action handler.
        actionHandler.setPath(path)
    }

    /**
     * Action hands the route's file name to the action handler, and Quit dismisses this fragment.
     */
    private fun onRoute(route: PreviewTextViewModel.Route) {
        when (route) {
            is PreviewTextViewModel.Route.Action ->
                actionHandler.onShowActions(route.fileName)

            PreviewTextViewModel.Route.Quit ->
                dismiss()
        }
    }
}
