/*
 * Translates a thrown domain error into the exception type the presentation layer uses for file
 * operations. The known domain exceptions are checked in order, and the first match picks a
 * FileExceptionType value. The three configuration-file errors collapse into one input-file
 * category. Anything else falls back to the shared unknown type.
 */
package downloadapp.presentation.common.exception.mapper

import common.domain.error.model.AccessDeniedException
import common.domain.error.model.DestinationConflictException
import common.domain.error.model.PathNotFoundException
import common.presentation.common.mapper.CustomExceptionTypeMapper
import common.presentation.common.model.CommonExceptionType
import common.presentation.common.model.ExceptionType

import downloadapp.domain.error.model.FileTooBigException
import downloadapp.domain.error.model.OpenVpnConfFileMalformedException
import downloadapp.domain.error.model.OpenVpnConfFileNotSupportedException
import downloadapp.domain.error.model.WireguardConfFileInvalidException
import downloadapp.presentation.common.exception.model.FileExceptionType

class FileExceptionTypeMapper : CustomExceptionTypeMapper {
    override fun invoke(exception: Throwable): ExceptionType {
        return when {
            exception is DestinationConflictException -> FileExceptionType.DESTINATION_CONFLICT
            exception is AccessDeniedException -> FileExceptionType.ACCESS_DENIED
            exception is PathNotFoundException -> FileExceptionType.PATH_NOT_FOUND
            // The OpenVPN and WireGuard configuration errors all return INPUT_FILE_ERROR, so a
            // caller cannot tell these three failures apart from the result.
            exception is OpenVpnConfFileMalformedException || exception is OpenVpnConfFileNotSupportedException || exception is WireguardConfFileInvalidException -> FileExceptionType.INPUT_FILE_ERROR
            exception is FileTooBigException -> FileExceptionType.FILE_TOO_BIG
            else -> CommonExceptionType.UNKNOWN
        }
    }
}
