/*
 * Converts a biometric authentication ExceptionItem into a snackbar label pair. The first label is
 * always the generic unknown-error string, and the second label depends on the error type.
 */
package common.presentation.more.security.settings.mapper

import android.content.Context

import common.presentation.common.mapper.SnackBarExceptionToLabelsMapper
import common.presentation.common.model.CommonExceptionType
import common.presentation.common.model.ExceptionItem
import fr.evlevel.download.R

internal class BiometricAuthenticationErrorToUi(
    private val context: Context,
) : SnackBarExceptionToLabelsMapper {
    override fun invoke(error: ExceptionItem): Pair<String, String?> {
        // Only AUTHENTICATION_ERROR passes the error's own message through. That message may be
        // null, as the second slot is String?. Every other type gets the retry hint.
        return if (error.type == CommonExceptionType.AUTHENTICATION_ERROR) {
            Pair(
                first = context.getString(R.string.error_unknown),
                second = error.getMessage(),
            )
        } else {
            Pair(
                first = context.getString(R.string.error_unknown),
                second = context.getString(R.string.error_retry),
            )
        }
    }
}
