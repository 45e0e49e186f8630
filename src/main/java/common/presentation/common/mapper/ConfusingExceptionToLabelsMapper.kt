/*
 * Produces the two snackbar labels for an exception item. Connection failures and timeouts get
 * their own message plus the retry text. NOT_ENOUGH_SPACE gets the default title plus its message.
 * Every other type gets the generic unknown and retry texts, whatever text it has elsewhere.
 */
package common.presentation.common.mapper

import android.content.Context
import common.presentation.common.model.CommonExceptionType
import common.presentation.common.model.ExceptionItem
import fr.evlevel.download.R

class ConfusingExceptionToLabelsMapper(
    private val context: Context
) : SnackBarExceptionToLabelsMapper {

    private val textMapper = CommonExceptionItemToString(context)

    override fun invoke(item: ExceptionItem): Pair<String, String> =
        when {
            item.type == CommonExceptionType.CONNECTION_FAILED ||
                item.type == CommonExceptionType.CONNECTION_TIMEOUT -> Pair(
                textMapper(item).toString(),
                context.getString(R.string.error_retry)
            )
            item.type == CommonExceptionType.NOT_ENOUGH_SPACE -> Pair(
                context.getString(R.string.error_default_title),
                textMapper(item) ?: context.getString(R.string.error_retry)
            )
            else -> Pair(
                context.getString(R.string.error_unknown),
                context.getString(R.string.error_retry)
            )
        }
}
