package downloadapp.presentation.main.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.Snackbar
import downloadapp.presentation.file.list.common.mapper.FileOperationToUiMessageMapper
import downloadapp.presentation.file.list.common.model.FileOperationResult
import downloadapp.presentation.main.viewmodel.FileTaskResultViewModel

/**
 * Shows each file task result in a snackbar on [anchorView]; a result with a destination folder
 * gets a button that goes to it.
 */
class FileTaskResultViewHolder(
    private val anchorView: View,
    lifecycleOwner: LifecycleOwner,
    private val viewModel: FileTaskResultViewModel,
) {

    init {
        viewModel.taskResult.observe(lifecycleOwner, ::onTaskResult)
    }

    private fun onTaskResult(result: FileOperationResult) {
        val ui = FileOperationToUiMessageMapper(anchorView.context)(result) ?: return
        Snackbar.make(anchorView, ui.text, Snackbar.LENGTH_LONG).apply {
            val buttonText = ui.buttonText
            val path = ui.destinationPath
            if (buttonText != null && path != null) {
                setAction(buttonText) { viewModel.onBrowseToPath(path) }
            }
        }.show()
    }
}
