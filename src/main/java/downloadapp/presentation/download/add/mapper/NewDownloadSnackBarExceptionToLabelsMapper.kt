/*
 * Turns an exception item into the pair of texts a snack bar shows: a title and an optional second
 * line, resolved through the given Context. Only known add-download and common exception types get
 * their own labels here. Any other type goes to ConfusingExceptionToLabelsMapper, which is created
 * fresh on each call.
 */
package downloadapp.presentation.download.add.mapper

import android.content.Context

import common.presentation.common.mapper.ConfusingExceptionToLabelsMapper
import common.presentation.common.mapper.SnackBarExceptionToLabelsMapper
import common.presentation.common.model.CommonExceptionType
import common.presentation.common.model.ExceptionItem

import downloadapp.presentation.download.common.model.DownloadExceptionType

import fr.evlevel.download.R

internal class NewDownloadSnackBarExceptionToLabelsMapper(
    private val context: Context
) : SnackBarExceptionToLabelsMapper {

    override operator fun invoke(item: ExceptionItem): Pair<String, String?> {
        // item.type is compared against constants from both DownloadExceptionType and
        // CommonExceptionType, so the branches mix the two sets.
        return when (item.type) {
            // This is the only case with a second line, and it reuses the same title and
            // description resources that FileErrorToUi shows in its dialog.
            DownloadExceptionType.INVALID_FILE -> Pair(
                context.getString(R.string.add_download_file_format_error_title),
                context.getString(R.string.add_download_file_format_error_desc)
            )

            // The remaining known cases have a single line only, so the second element is null.
            DownloadExceptionType.INVALID_URL_FORMAT -> Pair(
                context.getString(R.string.add_download_url_format_error),
                null
            )

            CommonExceptionType.EXISTS -> Pair(
                context.getString(R.string.add_download_exists_error),
                null
            )

            DownloadExceptionType.TOO_MANY_TASKS -> Pair(
                context.getString(R.string.add_download_too_many_tasks_error),
                null
            )

            else -> ConfusingExceptionToLabelsMapper(context).invoke(item)
        }
    }
}
