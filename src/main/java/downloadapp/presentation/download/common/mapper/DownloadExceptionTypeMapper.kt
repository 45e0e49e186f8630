/*
 * Acts as a CustomExceptionTypeMapper, turning download domain exceptions into
 * DownloadExceptionType values. The is checks run top to bottom, so an exception matching two
 * listed types takes the first one. Anything not listed becomes the common UNKNOWN type, which is
 * also the result for any exception this mapper does not know.
 */
package downloadapp.presentation.download.common.mapper

import common.domain.error.model.ExistsException
import common.domain.error.model.PathNotFoundException
import common.presentation.common.mapper.CustomExceptionTypeMapper
import common.presentation.common.model.CommonExceptionType
import common.presentation.common.model.ExceptionType

import downloadapp.domain.error.model.InvalidDownloadFileException
import downloadapp.domain.error.model.TooManyDownloadsException
import downloadapp.domain.error.model.UrlFormatException
import downloadapp.presentation.download.common.model.DownloadExceptionType

class DownloadExceptionTypeMapper : CustomExceptionTypeMapper {
    override fun invoke(exception: Throwable): ExceptionType {
        return when (exception) {
            is InvalidDownloadFileException -> DownloadExceptionType.INVALID_FILE
            is UrlFormatException -> DownloadExceptionType.INVALID_URL_FORMAT
            is ExistsException -> DownloadExceptionType.EXISTS
            is TooManyDownloadsException -> DownloadExceptionType.TOO_MANY_TASKS
            is PathNotFoundException -> DownloadExceptionType.PATH_NOT_FOUND
            else -> CommonExceptionType.UNKNOWN
        }
    }
}
