/*
 * Turns a snackbar error item into a bottom bar label pair: an EXISTS error gets the
 * already-exists download message, and any other type gets the generic unknown-error message.
 */
package downloadapp.presentation.main.mapper

import android.content.Context
import common.presentation.common.mapper.SnackBarExceptionToLabelsMapper
import common.presentation.common.model.CommonExceptionType
import common.presentation.common.model.ExceptionItem
import fr.evlevel.download.R

class BottomBarErrorToUi(val context: Context) : SnackBarExceptionToLabelsMapper {
    override fun invoke(error: ExceptionItem): Pair<String, String?> {

        // Only the type is read, and the second element of the pair is null in both branches.
        return if (error.type == CommonExceptionType.EXISTS) {
            Pair(context.getString(R.string.download_error_already_exists), null)
        } else {
            Pair(context.getString(R.string.error_unknown), null)
        }
    }
}
