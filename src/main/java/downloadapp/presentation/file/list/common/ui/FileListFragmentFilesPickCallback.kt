package downloadapp.presentation.file.list.common.ui

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import downloadapp.presentation.file.list.common.model.FileOperationResult

class FileListFragmentFilesPickCallback(private val fragment: FileListFragment) :
    ActivityResultCallback<List<Uri>> {
    override fun onActivityResult(result: List<Uri>) {
        // An empty selection means the picker was cancelled
        if (result.isNotEmpty()) {
            // Every picked URI is queued for upload with state SUCCESS.
            fragment.viewModel.onTaskResult(
                FileOperationResult.FilesPick(
                    state = FileOperationResult.State.SUCCESS,
                    uris = result,
                    sourceItemsNames = emptyList()
                )
            )
        }
    }
}
