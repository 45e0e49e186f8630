/*
 * Builds the message data for an operation result. A per-type mapper, or a fixed string for
 * uploads, supplies the text, and the text is then wrapped with an optional button and destination
 * path. Result types not listed give null.
 */
package downloadapp.presentation.file.list.common.mapper

import android.annotation.SuppressLint
import android.content.Context
import downloadapp.presentation.file.list.common.model.FileOperationResult
import downloadapp.presentation.file.list.common.model.OperationResultUi
import fr.evlevel.download.R

internal class FileOperationToUiMessageMapper(
    private val context: Context,
) : (FileOperationResult) -> OperationResultUi? {

    @SuppressLint("StringFormatInvalid")
    override fun invoke(result: FileOperationResult): OperationResultUi? {
        // Each per-type mapper is created anew with the context on every call.
        return when {
            result is FileOperationResult.Copy -> CopyToUiMessageMapper(context)(result)
            result is FileOperationResult.Move -> MoveToUiMessageMapper(context)(result)
            result is FileOperationResult.Delete -> DeleteToUiMessageMapper(context)(result)
            result is FileOperationResult.Extract -> ExtractToUiMessageMapper(context)(result)
            result is FileOperationResult.Open -> OpenStateToResultUiMessageMapper(context)(result)
            result is FileOperationResult.Upload -> context.getString(R.string.file_upload_confirmation_snackbar)
            else -> null
        }?.let {
            // The button label is set only for a successful copy or move. The destination path is
            // filled for any result that has a destination, whether or not it succeeded.
            OperationResultUi(
                text = it,
                buttonText = R.string.file_operation_result_button.takeIf {
                    (result is FileOperationResult.Copy || result is FileOperationResult.Move)
                            && result.state == FileOperationResult.State.SUCCESS
                },
                destinationPath = (result as? FileOperationResult.WithDestination)?.destination?.path,
            )
        }
    }

}
