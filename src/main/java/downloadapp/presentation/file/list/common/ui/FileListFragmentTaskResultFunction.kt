/*
 * Sends each file operation result first to the list view model, then to the player controller
 * along with the fragment's current path.
 */
package downloadapp.presentation.file.list.common.ui

import downloadapp.presentation.file.list.common.model.FileOperationResult

class FileListFragmentTaskResultFunction(private val fragment: FileListFragment) :
    Function1<FileOperationResult, Unit> {
    override fun invoke(result: FileOperationResult) {
        this.fragment.viewModel.onTaskResult(result)
        this.fragment.playerController.onFileActionResult(result, this.fragment.path)
    }
}
