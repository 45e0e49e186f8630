package downloadapp.presentation.file.list.common.ui

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import downloadapp.presentation.file.list.common.model.FileOperationResult

class FileListFragmentFilesPickCallback(private val fragment: FileListFragment) :
    ActivityResultCallback<List<Uri?>> {
    override fun onActivityResult(result: List<Uri?>) {
        // An empty selection means the picker was cancelled
        if (result.isNotEmpty()) {
            // Every picked URI is queued for upload with state SUCCESS. Nothing from this picker
            // is ever routed to import.
            fragment.viewModel.onTaskResult(
                FileOperationResult.FilesPick(
                    state = FileOperationResult.State.SUCCESS,
                    uris = result.filterNotNull(),
                    sourceItemsNames = emptyList()
                )
            )
        }
    }
}
