/*
 * Turns the state of a copy operation into the text shown to the user, or null when the state has
 * no message. Queued and paused copies join a waiting title and a waiting message through the
 * shared format resource, or use the title alone if that message is missing. Success and running
 * messages are pluralized, and any failure gets one fixed message.
 */
package downloadapp.presentation.file.list.common.mapper

import android.content.Context
import downloadapp.presentation.file.list.common.model.FileOperationResult
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.resources.getFormattedText

internal class CopyToUiMessageMapper(val context: Context) : (FileOperationResult) -> CharSequence? {

    override fun invoke(copy: FileOperationResult): CharSequence? {

        return when (copy.state) {
            FileOperationResult.State.QUEUED,
            FileOperationResult.State.PAUSED,
                -> {
                val title = with(context) {
                    getString(R.string.file_copy_waiting_title)
                }
                with(context) { getString(R.string.file_copy_waiting_message)?.let { text -> resources.getFormattedText(R.string.error_message_format, title, text) } }
                    ?: title
            }
            // The quantity is the number of source item names, so copying 1 item selects the
            // singular form and copying 3 items selects the plural form.
            FileOperationResult.State.SUCCESS -> with(context) { resources.getQuantityString(R.plurals.file_copy_success_message, copy.sourceItemsNames.size) }
            FileOperationResult.State.RUNNING -> with(context) { resources.getQuantityString(R.plurals.file_copy_running_message, copy.sourceItemsNames.size) }
            is FileOperationResult.State.FAILED -> with(context) { resources.getString(R.string.file_copy_failed_message) }
            else -> null
        }
    }
}
