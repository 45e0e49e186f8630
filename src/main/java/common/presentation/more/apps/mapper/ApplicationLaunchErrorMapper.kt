/*
 * Turns an app launch failure into snackbar labels: a message naming the failing app, with no
 * second label.
 */
package common.presentation.more.apps.mapper

import android.content.Context

import common.presentation.common.mapper.SnackBarExceptionToLabelsMapper
import common.presentation.common.model.ExceptionItem
import common.presentation.more.apps.model.AppNotFoundException

import fr.evlevel.download.R

class ApplicationLaunchErrorMapper(
    private val context: Context
) : SnackBarExceptionToLabelsMapper {

    private val nameMapper = NameMapper()

    override fun invoke(e: ExceptionItem): Pair<String, String?> {
        // Only AppNotFoundException carries the app. Any other exception falls back to the default
        // name resource.
        val error = with(e.exception) {
            when (this) {
                is AppNotFoundException -> nameMapper(app)
                else -> null
            }
        } ?: R.string.app_launch_error_default_name

        // The name resource is resolved first and inserted into the app_launch_error format. The
        // second element of the pair is always null.
        return context.getString(R.string.app_launch_error, context.getString(error)) to null
    }
}
