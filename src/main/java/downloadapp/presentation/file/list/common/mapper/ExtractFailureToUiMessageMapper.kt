/*
 * Turns an extraction failure reason into text from string resources: an authentication error puts
 * the generic failure text and the wrong-password text into a format string, and any other reason
 * gets the generic text alone.
 */
package downloadapp.presentation.file.list.common.mapper

import android.content.Context
import common.presentation.common.model.CommonExceptionType
import common.presentation.common.model.ExceptionType
import fr.evlevel.download.R
import fr.evlevel.lib.ui.core.extension.resources.getFormattedText

/**
 * Message of a failed extraction: a refused archive password is told apart from other failures.
 */
internal class ExtractFailureToUiMessageMapper(private val context: Context) : (ExceptionType) -> CharSequence {

    override fun invoke(reason: ExceptionType): CharSequence = with(context) {
        when (reason) {
            // Matched by equality, so every other ExceptionType value falls to the else branch.
            CommonExceptionType.AUTHENTICATION_ERROR -> resources.getFormattedText(
                R.string.error_message_format,
                getString(R.string.file_extract_failed_message),
                getString(R.string.file_extract_wrong_password_message)
            )
            else -> getString(R.string.file_extract_failed_message)
        }
    }
}
