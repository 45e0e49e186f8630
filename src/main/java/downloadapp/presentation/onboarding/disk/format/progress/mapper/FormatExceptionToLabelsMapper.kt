/*
 * Supplies the snackbar labels for a format failure as a title and message pair read from string
 * resources.
 */
package downloadapp.presentation.onboarding.disk.format.progress.mapper

import android.content.Context

import common.presentation.common.mapper.SnackBarExceptionToLabelsMapper
import common.presentation.common.model.ExceptionItem

import fr.evlevel.download.R

class FormatExceptionToLabelsMapper(
    val context: Context,
) : SnackBarExceptionToLabelsMapper {
    /**
     * The exception is not inspected, so every error yields the same two labels.
     */
    override fun invoke(exception: ExceptionItem): Pair<String, String?> {
        val title = context.getString(R.string.onboarding_disk_format_progress_error_title)
        val description = context.getString(R.string.onboarding_disk_format_progress_error_message)

        return title to description
    }
}
