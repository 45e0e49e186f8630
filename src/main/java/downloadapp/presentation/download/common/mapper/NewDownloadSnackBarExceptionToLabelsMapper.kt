/*
 * Chooses snack bar labels for errors raised when adding a download. The EXISTS type gets its own
 * message, and every other type goes to the shared confusing-exception mapper.
 */
package downloadapp.presentation.download.common.mapper

import android.content.Context
import common.presentation.common.mapper.ConfusingExceptionToLabelsMapper
import common.presentation.common.mapper.SnackBarExceptionToLabelsMapper
import common.presentation.common.model.CommonExceptionType
import common.presentation.common.model.ExceptionItem
import fr.evlevel.download.R

class NewDownloadSnackBarExceptionToLabelsMapper(
    private val context: Context
) : SnackBarExceptionToLabelsMapper {
    override fun invoke(item: ExceptionItem): Pair<String, String?> = when (item.type) {
        // Only the first label is filled; the second stays null for this case.
        CommonExceptionType.EXISTS -> Pair(context.getString(R.string.add_download_exists_error), null)
        else -> ConfusingExceptionToLabelsMapper(context)(item)
    }
}
