/*
 * Wraps EjectionFailedMapper in the SnackBarExceptionToLabelsMapper interface, so snackbar code
 * gets a title and an optional description for a failed partition eject.
 */
package downloadapp.presentation.file.common.mapper

import android.content.Context
import common.presentation.common.mapper.SnackBarExceptionToLabelsMapper
import common.presentation.common.model.ExceptionItem

class EjectionFailedHandler(context: Context) : SnackBarExceptionToLabelsMapper {
    private val errorMapper = EjectionFailedMapper(context)
    override operator fun invoke(item: ExceptionItem): Pair<String, String?> =
        errorMapper(item)
}
