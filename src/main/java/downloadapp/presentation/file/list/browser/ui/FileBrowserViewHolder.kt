/*
 * Connects the file browser layout to its view models. The add button forwards clicks to
 * FileBrowserViewModel. Each fileListState change is mapped to a FileBrowserUi, which shows or
 * hides the add button directly and sets the shared bottom-bar flag through BottomBarUiViewModel.
 */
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

class FileBrowserViewHolder(
    override val containerView: View,
    owner: LifecycleOwner,
    val viewModel: FileBrowserViewModel,
    val bottomBarUiViewModel: BottomBarUiViewModel
) : LayoutContainer {

    val addButtonView = containerView.findViewById<ExtendedFloatingActionButton>(R.id.fileBrowserAddButton)

    init {
        addButtonView.setOnClickListener { viewModel.onAddButtonClicked() }
        // Replaces the button's hide animation spec with an empty MotionSpec.
        addButtonView.hideMotionSpec = MotionSpec()

        // In DEFAULT, both the add button and the bottom bar are shown. In SELECTION, only the
        // bottom bar is shown. In INVALID, neither is shown.
        viewModel.fileListState.observe(owner) { state ->
            val ui = FileBrowserUi(
                showFloatingButton = when (state) {
                    FileList.State.DEFAULT -> true
                    FileList.State.SELECTION,
                    FileList.State.INVALID -> false
                },
                showBottomBar = when (state) {
                    FileList.State.DEFAULT,
                    FileList.State.SELECTION -> true
                    FileList.State.INVALID -> false
                },
            )

            if (ui.showFloatingButton) {
                addButtonView.show()
            } else {
                addButtonView.hide()
            }

            // Queues the bottom-bar write on the view's UI thread, so it runs after this observer
            // callback returns rather than during it.
            containerView.post {
                bottomBarUiViewModel._showBottomBar.value = ui.showBottomBar
            }
        }
    }
}
