/*
 * Base for preview dialogs that show file task results from a fragment-scoped view model. When the
 * view model emits a browse path, the path is returned to the caller as a navigation result and
 * the dialog closes. Subclasses supply the action handler.
 */
package downloadapp.presentation.open.common.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import common.presentation.common.ui.AppBarDialogFragment
import downloadapp.presentation.common.ui.BaseActionHandler
import downloadapp.presentation.main.ui.FileTaskResultViewHolder
import downloadapp.presentation.main.viewmodel.FileTaskResultViewModel
import fr.evlevel.lib.ui.core.extension.navigation.setNavigationResult

abstract class PreviewBaseFragment : AppBarDialogFragment() {
    private val fileTaskResultViewModel: FileTaskResultViewModel by viewModels()
    abstract val actionHandler: BaseActionHandler

    override fun init(savedInstanceState: Bundle?) {
        FileTaskResultViewHolder(
            containerView,
            viewLifecycleOwner,
            fileTaskResultViewModel
        )

        fileTaskResultViewModel.browseToPath.observe(viewLifecycleOwner) {
            goTo(it)
        }

        // Polling is registered after the browse-path observer and is bound to the view lifecycle
        // owner.
        fileTaskResultViewModel.pollTaskResults(viewLifecycleOwner)
    }

    // Hands the path back to the caller and closes the preview
    private fun goTo(browseToPath: String) {
        // The receiving screen must read this exact key to get the path.
        setNavigationResult("x-arg-common-go-to", browseToPath)
        dismiss()
    }
}
