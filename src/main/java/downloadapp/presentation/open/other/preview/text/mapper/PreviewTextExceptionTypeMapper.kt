/*
 * Maps a failure raised during text preview to a displayable type: any
 * UnsupportedOperationException becomes FILE_TOO_BIG and every other throwable becomes UNKNOWN.
 */
package downloadapp.presentation.open.other.preview.text.mapper

import common.presentation.common.mapper.CustomExceptionTypeMapper
import common.presentation.common.model.CommonExceptionType
import common.presentation.common.model.ExceptionType
import downloadapp.presentation.common.exception.model.FileExceptionType

class PreviewTextExceptionTypeMapper : CustomExceptionTypeMapper {
    override operator fun invoke(exception: Throwable): ExceptionType =
        if (exception is UnsupportedOperationException) {
            FileExceptionType.FILE_TOO_BIG
        } else {
            CommonExceptionType.UNKNOWN
        }
}
