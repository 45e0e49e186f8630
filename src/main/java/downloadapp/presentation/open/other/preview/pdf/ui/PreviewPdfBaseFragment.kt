/*
 * Base screen for previewing a PDF, where subclasses supply the file name and path and a shared
 * view model drives display, loading state and navigation. init sets the title with a close icon,
 * installs the file menu and the preview and loading view holders, and observes route events. It
 * then hands the path to the action handler. Each route either dismisses the screen, launches an
 * intent, falls back to the subclass's goToOpen, or shows file actions.
 */
package downloadapp.presentation.open.other.preview.pdf.ui

import android.os.Bundle
import android.util.Log

import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels

import common.presentation.common.ui.ContentLoadingViewHolder

import downloadapp.presentation.open.common.files.ui.OpenFileMenuProvider
import downloadapp.presentation.open.common.ui.PreviewBaseFragment
import downloadapp.presentation.open.other.preview.pdf.viewmodel.PreviewPdfViewModel
import downloadapp.presentation.open.other.preview.pdf.viewmodel.PreviewPdfViewModel.Route

import fr.evlevel.download.R

import kotlin.reflect.KClass

abstract class PreviewPdfBaseFragment : PreviewBaseFragment() {

    /**
     * Scoped to this fragment by viewModels, so it survives configuration changes and is the same
     * instance handed to the menu provider and the view holders in init.
     */
    protected val viewModel by viewModels<PreviewPdfViewModel>()

    override val setCurrentScreen: (KClass<out Any>) -> Unit
        get() = viewModel::setCurrentScreen

    @get:LayoutRes
    override val fragmentLayout: Int
        get() = R.layout.preview_pdf_fragment

    abstract val name: String

    abstract val path: String

    override fun init(bundle: Bundle?) {
        super.init(bundle)
        setTitleAndUp(name, R.drawable.ic_close, null)
        configureMenuProvider(OpenFileMenuProvider(viewModel::onMenuAction))
        PreviewPdfDialogViewHolder(containerView, viewLifecycleOwner, viewModel)
        ContentLoadingViewHolder(
            containerView = requireView(),
            mainContentId = R.id.previewPdfContainer,
            viewLifecycleOwner = viewLifecycleOwner,
            state = viewModel.requestStatus
        )
        // Observing with viewLifecycleOwner ties route delivery to the view's lifetime rather than
        // the fragment's.
        viewModel.route.observe(viewLifecycleOwner, ::onRoute)
        actionHandler.setPath(path)
    }

    private fun onRoute(route: Route) {
        when (route) {
            is Route.Quit -> dismiss()
            is Route.Open -> {
                val intent = route.intent
                if (intent != null) {
                    // startActivity throws when no app can handle the intent; the failure is only
                    // logged and the preview stays open.
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        Log.w(javaClass.simpleName, e.message.toString())
                    }
                } else {
                    // An Open route without an intent falls back to the subclass's own navigation.
                    goToOpen()
                }
            }

            is Route.Action -> actionHandler.onShowActions(route.fileName)
        }
    }

    /**
     * Called only when an Open route carries no intent; each subclass decides where to navigate.
     */
    abstract fun goToOpen()
}
