/*
 * Builds the snackbar-style text for a move operation from its state. Waiting states join a title
 * and a message; running and success messages take their plural form from the number of source
 * items; any failure uses one fixed string; any other state gives null.
 */
package downloadapp.presentation.file.list.common.mapper

import android.content.Context
import downloadapp.presentation.file.list.common.model.FileOperationResult
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.resources.getFormattedText

class MoveToUiMessageMapper(
    private val context: Context,
) : (FileOperationResult) -> CharSequence? {

    override fun invoke(move: FileOperationResult): CharSequence? {
        return with(context) {
            val state = move.state
            when {
                // PAUSED is shown the same way as QUEUED, as waiting.
                state == FileOperationResult.State.QUEUED || state == FileOperationResult.State.PAUSED -> {
                    val title = getString(R.string.file_move_waiting_title)
                    // The title and message are joined through the shared error message format. If
                    // that call yields null, the title is shown alone.
                    getString(R.string.file_move_waiting_message)?.let { subtitle ->
                        resources.getFormattedText(R.string.error_message_format, title, subtitle)
                    } ?: title
                }
                state == FileOperationResult.State.RUNNING -> {
                    // The quantity is the number of moved items, for example 3 names picks the
                    // plural form for 3. No format arguments are passed.
                    resources.getQuantityString(R.plurals.file_move_running_message, move.sourceItemsNames.size)
                }
                state == FileOperationResult.State.SUCCESS -> {
                    resources.getQuantityString(R.plurals.file_move_success_message, move.sourceItemsNames.size)
                }
                state is FileOperationResult.State.FAILED -> {
                    resources.getString(R.string.file_move_failed_message)
                }
                else -> null
            }
        }
    }
}
