/*
 * Builds the cause and message pair shown in a snackbar for technical errors.
 */
package common.presentation.common.mapper

import android.content.Context
import common.presentation.common.model.ExceptionItem
import fr.evlevel.download.R

internal class TechnicalExceptionToLabelsMapper(private val context: Context) : SnackBarExceptionToLabelsMapper {

    private val textMapper: (ExceptionItem) -> String? = CommonExceptionItemToString(context)

    override fun invoke(item: ExceptionItem): Pair<String, String> {
        var message = textMapper(item)

        // Uses the exception's own text when the common mapper has none, and the retry label when
        // that is also missing.
        if (message == null) {
            message = item.getMessage() ?: context.getString(R.string.error_retry)
        }

        // The cause is always the generic unknown-error label.
        val cause = context.getString(R.string.error_unknown)

        return Pair(cause, message)
    }
}
