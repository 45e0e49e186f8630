/*
 * Gives a message only when opening a file failed for one of two known reasons: no app can open
 * it, or there is not enough space. Every other failure, and every non-failed state, gives null.
 */
package downloadapp.presentation.file.list.common.mapper

import android.content.Context
import common.presentation.common.model.CommonExceptionType
import downloadapp.presentation.common.exception.model.FileExceptionType
import downloadapp.presentation.file.list.common.model.FileOperationResult
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.resources.getFormattedText

class OpenStateToResultUiMessageMapper(
    private val context: Context,
) : (FileOperationResult.Open) -> CharSequence? {

    override fun invoke(result: FileOperationResult.Open): CharSequence? {
        return with(context) {
            // After the FAILED smart cast, reason is read straight from result.state.
            when (result.state) {
                is FileOperationResult.State.FAILED -> {
                    // Both known reasons share the default error title and differ only in the
                    // subtitle.
                    val (title, subtitle) = when (result.state.reason) {
                        FileExceptionType.ACTIVITY_NOT_FOUND -> {
                            R.string.error_default_title to R.string.file_open_no_app_error
                        }
                        CommonExceptionType.NOT_ENOUGH_SPACE -> {
                            R.string.error_default_title to R.string.not_enough_space
                        }
                        else -> return null
                    }
                    // The resolved title and subtitle are combined with the shared error message
                    // format. If that call yields null, the title is shown alone.
                    getString(title).let { title ->
                        getString(subtitle)?.let { subtitle ->
                            resources.getFormattedText(R.string.error_message_format, title, subtitle)
                        } ?: title
                    }
                }
                else -> null
            }
        }
    }
}
