package downloadapp.presentation.file.list.browser.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.animation.MotionSpec
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import downloadapp.presentation.file.list.browser.model.FileBrowserUi
import downloadapp.presentation.file.list.browser.viewmodel.FileBrowserViewModel
import downloadapp.presentation.file.list.common.model.FileList
import downloadapp.presentation.main.viewmodel.BottomBarUiViewModel
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.binding.LayoutContainer

/**
 * Ties the add button and the bottom bar visibility to the file list state, for as long as the
 * owner's lifecycle lasts.
 */
class FileBrowserViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    val viewModel: FileBrowserViewModel,
    val bottomBarUiViewModel: BottomBarUiViewModel
) : LayoutContainer {

    val addButtonView = containerView.findViewById<ExtendedFloatingActionButton>(R.id.fileBrowserAddButton)

    init {
        addButtonView.setOnClickListener { viewModel.onAddButtonClicked() }
        // A blank MotionSpec replaces the default hide animation.
        addButtonView.hideMotionSpec = MotionSpec()

        viewModel.fileListState.observe(owner) { state ->
            val ui = FileBrowserUi(
                showFloatingButton = when (state) {
                    FileList.State.CONTENT -> true
                    FileList.State.LOADING,
                    FileList.State.ERROR -> false
                },
                showBottomBar = when (state) {
                    FileList.State.CONTENT,
                    FileList.State.LOADING -> true
                    FileList.State.ERROR -> false
                },
            )

            // Motion type 0 shows the button, 1 hides it
            if (ui.showFloatingButton) {
                addButtonView.performMotion(0)
            } else {
                addButtonView.performMotion(1)
            }

            // The write is queued on the view's message queue, so it runs after this observer call
            // returns, not during it.
            containerView.post {
                bottomBarUiViewModel._showBottomBar.value = ui.showBottomBar
            }
        }
    }
}
