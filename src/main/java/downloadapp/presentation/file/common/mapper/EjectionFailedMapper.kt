/*
 * Builds the snackbar labels for a failed partition eject. The title is always the generic eject
 * error string, and only an IS_BUSY error adds a description.
 */
package downloadapp.presentation.file.common.mapper

import android.content.Context
import common.presentation.common.model.CommonExceptionType
import common.presentation.common.model.ExceptionItem
import fr.evlevel.download.R

class EjectionFailedMapper(private val context: Context) : (ExceptionItem?) -> Pair<String, String?> {
    override fun invoke(item: ExceptionItem?): Pair<String, String?> {
        val title = context.getString(R.string.partition_eject_error_title)
        // A null item or any other exception type gives a null description, so the pair holds only
        // a title.
        val desc = when (item?.type) {
            CommonExceptionType.IS_BUSY -> context.getString(R.string.partition_eject_error_desc_busy)
            else -> null
        }
        return title to desc
    }
}
