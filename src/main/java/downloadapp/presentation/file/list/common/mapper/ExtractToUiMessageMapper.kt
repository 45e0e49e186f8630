/*
 * Turns the state of an extract operation into user-facing text, or null for states without a
 * message. Queued and paused extractions show the waiting title, joined with the waiting message
 * through the shared format resource when that message exists. For a failure,
 * ExtractFailureToUiMessageMapper builds the message from the failure reason.
 */
package downloadapp.presentation.file.list.common.mapper

import android.content.Context
import downloadapp.presentation.file.list.common.model.FileOperationResult
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.resources.getFormattedText

internal class ExtractToUiMessageMapper(val context: Context) : (FileOperationResult) -> CharSequence? {

    override fun invoke(extract: FileOperationResult): CharSequence? {

        // The state is bound to a val so that the FAILED branch can read its reason through a
        // smart cast.
        return when (val state = extract.state) {
            FileOperationResult.State.QUEUED,
            FileOperationResult.State.PAUSED,
                -> {
                val title = with(context) {
                    getString(R.string.file_extract_waiting_title)
                }
                with(context) { getString(R.string.file_extract_waiting_message)?.let { text -> resources.getFormattedText(R.string.error_message_format, title, text) } }
                    ?: title
            }
            is FileOperationResult.State.FAILED -> ExtractFailureToUiMessageMapper(context).invoke(state.reason)
            else -> null
        }
    }
}
