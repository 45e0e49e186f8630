package downloadapp.presentation.common.ui

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.DialogFragment
import downloadapp.presentation.file.list.common.model.FileOperationResult
import downloadapp.presentation.open.common.ui.PreviewBaseFragment

/**
 * In [PreviewBaseFragment], handle the result of operation like rename, delete, move...
 *
 * @property fragment the [PreviewBaseFragment] hosting this callback
 */
class DefaultActionResultHandler(private val fragment: PreviewBaseFragment) :
    (FileOperationResult) -> Unit {
    /**
     * RUNNING closes too, so the preview goes away as soon as the operation starts; any other
     * state leaves it open.
     */
    override fun invoke(result: FileOperationResult) {
        // Close the file when deleting, renaming or moving succeeded or is running
        if (result.state == FileOperationResult.State.SUCCESS ||
            result.state == FileOperationResult.State.RUNNING
        ) {
            when (result) {
                is FileOperationResult.Delete,
                is FileOperationResult.Rename,
                is FileOperationResult.Move,
                -> {
                    // Close on the main thread
                    Handler(Looper.getMainLooper()).post {
                        // Posted to the main looper, so this runs on the main thread whatever
                        // thread sent the result. A dialog is dismissed; otherwise the activity's
                        // back dispatcher handles it.
                        if (fragment is DialogFragment) {
                            fragment.dismiss()
                        } else {
                            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }

                else -> {
                    // Do nothing
                }
            }
        }
    }
}
