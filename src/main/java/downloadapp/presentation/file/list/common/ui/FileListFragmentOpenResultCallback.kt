/*
 * Handles the result of an open action: GoTo navigates the browser to its path, or does nothing
 * when the path is null; Ok closes the dialog through the list view model; Failed and Unknown are
 * ignored.
 */
package downloadapp.presentation.file.list.common.ui

import androidx.activity.result.ActivityResultCallback
import downloadapp.presentation.open.common.model.OpenResult

class FileListFragmentOpenResultCallback(private val fragment: FileListFragment) :
    ActivityResultCallback<OpenResult> {
    override fun onActivityResult(result: OpenResult) {
        when (result) {
            is OpenResult.GoTo -> result.path?.let(this.fragment.browserViewModel::navigateToPath)
            OpenResult.Ok -> this.fragment.viewModel.onDialogDismiss()
            OpenResult.Failed -> Unit
            OpenResult.Unknown -> Unit
        }
    }
}
